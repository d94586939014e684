package dialog;

public interface DialogClickListener {
    void OnClick(String result);
}
