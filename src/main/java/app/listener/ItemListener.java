package app.listener;

public interface ItemListener extends listener.ItemListener {
}
