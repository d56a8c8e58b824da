package app.dialog;

/**
 * Result of the edit dialog: the confirmed text, or a cancel.
 */
public interface EditDialogCallback {

    /**
     * 确定
     *
     * @param value 输入的值
     */
    void onConfirm(String value);

    /**
     * 取消
     */
    void onCancel();

}
