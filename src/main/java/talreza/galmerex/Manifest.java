/*
 * Permission name constants for the GCM message permission and the maps receive permission.
 */
package talreza.galmerex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "talreza.galmerex.permission.C2D_MESSAGE";
    // maps api permission
    public static final String MAPS_RECEIVE = "info.androidhive.googlemapsv2.permission.MAPS_RECEIVE";
    
  }
}
