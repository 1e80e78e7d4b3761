package jet.web.dhtml.test;

/** AutoTester of the project (called from jet/web/dhtml/test/AutoActionTester.java). */
public class AutoTester {

    public boolean isActived;

    public void clearupTestAction() {
    }

    public void debug(String a0) {
    }

    public void error(Exception a0) {
    }

    public void error(Throwable a0) {
    }

    public void error(jet.JDException a0) {
    }

    public boolean initTestAction() {
        return false;
    }

    public void logPerformance(String a0) {
    }

    public void recordAction(jet.web.dhtml.util.ActionParam a0, java.util.Hashtable a1) {
    }
}
