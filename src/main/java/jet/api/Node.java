package jet.api;

/** Node of the project (called from jet/api/API.java). */
public class Node {

    public int I;

    public Object Z;

    public Node() {
    }

    public Node(String a0, int a1) {
    }
}
