package jet.datasource;

/** Stand-in for the host interface jet.datasource.JRExternalQueryRunner: implemented by user classes that run queries outside the engine. */
public interface JRExternalQueryRunner {
}
