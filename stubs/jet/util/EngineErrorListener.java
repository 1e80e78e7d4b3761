package jet.util;

/** Stand-in for the host interface jet.util.EngineErrorListener: a receiver of the errors met while the engine runs a report. */
public interface EngineErrorListener {
}
