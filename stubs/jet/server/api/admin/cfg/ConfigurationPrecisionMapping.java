package jet.server.api.admin.cfg;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host class jet.server.api.admin.cfg.ConfigurationPrecisionMapping: the configured precision setting of each export type, as it was given. */
public class ConfigurationPrecisionMapping {

    private final Map precisions = new HashMap();

    /** Returns the precision setting of an export type, 0 when none was set. */
    public synchronized int getPrecision(int type) {
        Integer precision = (Integer) precisions.get(Integer.valueOf(type));
        return precision == null ? 0 : precision.intValue();
    }
}
