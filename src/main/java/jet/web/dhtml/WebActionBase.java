/*
 * Gives web actions the shared DHTMLService and its action logic, set by init().
 */
package jet.web.dhtml;

public class WebActionBase{
	protected DHTMLService service = DHTMLService.getInstance();
	
	protected DHTMLActLogic actLogic = null;
	
	public void init() {
		this.service = DHTMLService.getInstance();
		this.actLogic = this.service.actLogic;
	}
}
