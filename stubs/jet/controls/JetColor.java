package jet.controls;

/** Stand-in for the host class jet.controls.JetColor (called from jet/api/API.java). */
public class JetColor {

    public java.awt.Color get() {
        return null;
    }

    public void set(double a0) {
    }

    public void set(float a0) {
    }

    public void set(int a0) {
    }

    public void set(java.awt.Color a0) {
    }

    public void set(String a0) {
    }

    public void set(long a0) {
    }
}
