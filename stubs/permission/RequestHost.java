// Stands in for the permission library's request host behind a prompt (outside code, not served): carries on with the flow, or asks for the given permissions again.
package permission;

public interface RequestHost {
    void proceed();

    void request(String[] permissions);
}
