package jet.dataservice.api;

/** Stand-in for the host interface jet.dataservice.api.JDataService: the report server's data service handed to parameter forms. */
public interface JDataService {
}
