package cn.brimetec.chat.app.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.WfcBaseActivity_ViewBinding;

import com.green.weclass.R;

/**
 * Binds SMSLoginActivity's two buttons and two text fields. Every listener set here is removed
 * again in unbind().
 */
public class SMSLoginActivity_ViewBinding extends WfcBaseActivity_ViewBinding {
  private SMSLoginActivity target;

  private View loginButtonView;

  private View phoneNumberEditTextView;

  private TextWatcher phoneNumberEditTextWatcher;

  private View authCodeEditTextView;

  private TextWatcher authCodeEditTextWatcher;

  private View requestAuthCodeButtonView;

  @UiThread
  public SMSLoginActivity_ViewBinding(SMSLoginActivity target) {
    // The decor view is the search root, so any id in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSLoginActivity_ViewBinding(final SMSLoginActivity target, View source) {
    // The base class binds its views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // A missing id, or a view that is not a Button, throws with the quoted description naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'login'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText' and method 'inputPhoneNumber'");
    target.phoneNumberEditText = Utils.castView(view, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    phoneNumberEditTextView = view;
    // Only afterTextChanged forwards, passing the whole Editable after each edit. The other two
    // callbacks do nothing.
    phoneNumberEditTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.inputPhoneNumber(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.authCodeEditText, "field 'authCodeEditText' and method 'inputAuthCode'");
    target.authCodeEditText = Utils.castView(view, R.id.authCodeEditText, "field 'authCodeEditText'", EditText.class);
    authCodeEditTextView = view;
    // Stored so unbind() can remove exactly this watcher.
    authCodeEditTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
        target.inputAuthCode(editable);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
      }
    };
    ((TextView) view).addTextChangedListener(authCodeEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.requestAuthCodeButton, "field 'requestAuthCodeButton' and method 'requestAuthCode'");
    target.requestAuthCodeButton = Utils.castView(view, R.id.requestAuthCodeButton, "field 'requestAuthCodeButton'", Button.class);
    requestAuthCodeButtonView = view;
    // Debounced, so a double tap calls requestAuthCode() once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.requestAuthCode();
      }
    });
  }

  @Override
  public void unbind() {
    SMSLoginActivity target = this.target;
    // Nulling target below makes any second unbind() throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginButton = null;
    target.phoneNumberEditText = null;
    target.authCodeEditText = null;
    target.requestAuthCodeButton = null;

    // Saved views are used because the target's fields were cleared just above.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    ((TextView) phoneNumberEditTextView).removeTextChangedListener(phoneNumberEditTextWatcher);
    phoneNumberEditTextWatcher = null;
    phoneNumberEditTextView = null;
    ((TextView) authCodeEditTextView).removeTextChangedListener(authCodeEditTextWatcher);
    authCodeEditTextWatcher = null;
    authCodeEditTextView = null;
    requestAuthCodeButtonView.setOnClickListener(null);
    requestAuthCodeButtonView = null;

    super.unbind();
  }
}
