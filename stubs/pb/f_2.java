// Stand-in for Fetch2's Error under the minified name the app's listener uses (com.tonyodev.fetch2.Error implements it).
package pb;

public interface f_2 {
}
