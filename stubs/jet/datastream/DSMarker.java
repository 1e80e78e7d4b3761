package jet.datastream;

/** Stand-in for the host class jet.datastream.DSMarker: a marker of a map on a built page, holding its content. */
public class DSMarker extends DSContainer {

    /** Latitude. */
    private final double lat;

    /** Longitude. */
    private final double lng;

    /** Creates the marker built from the given template at the given location. */
    public DSMarker(DSTemplatible template, double lat, double lng) {
        super(template);
        this.lat = lat;
        this.lng = lng;
    }

    /** Returns the latitude. */
    public double getLat() {
        return lat;
    }

    /** Returns the longitude. */
    public double getLng() {
        return lng;
    }
}
