package data;

/**
 * The data a download carries.
 */
public class Payload {
}
