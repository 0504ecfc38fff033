package ad.demo.com.status;

/** One status text, as read from a child's "Status" field. */
public class StatusModel {

    private String status;

    public StatusModel(String status) {
        // Kept as given, null included.
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
