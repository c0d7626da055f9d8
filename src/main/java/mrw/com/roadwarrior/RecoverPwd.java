package mrw.com.roadwarrior;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Forgotten password: the user enters the purchase's order number, an address and the company
 * e-mail, and the request goes to support by e-mail, the way AboutApp sends its support mail. The
 * mail carries the stored password only as its cipher text; nothing here decrypts or shows it.
 */
public class RecoverPwd extends Activity {

	private EditText ordNbrFld;
	private EditText addrFld;
	private EditText coEmailFld;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pwdrecovery);

		ordNbrFld  = (EditText) findViewById(R.id.ordnbr);
		addrFld    = (EditText) findViewById(R.id.addr);
		coEmailFld = (EditText) findViewById(R.id.email);

		Button submitButton = (Button) findViewById(R.id.submit_req);
		submitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				submitRequest();
			}
		});
	}

	private void submitRequest() {
		String ordNbr  = ordNbrFld.getText().toString().trim();
		String addr    = addrFld.getText().toString().trim();
		String coEmail = coEmailFld.getText().toString().trim();
		// Every field is mandatory.
		if (ordNbr.equals("") || addr.equals("") || coEmail.equals("")) {
			Toast.makeText(this, R.string.li_mandatory, Toast.LENGTH_LONG).show();
			return;
		}

		MainDbAdapter mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();
		String pwdEncrypted = mMainDbHelper.getLoginPwdEncrypted();
		mMainDbHelper.close();

		String subject = AboutApp.marketPrefix(this) + "=== PWD RECOVERY === " + Utility.myTimestampUpToMinAaPm2();
		String myText = "Sent from " + getString(R.string.new_app_name_long) + Utility.deviceInfo() + " \n \n" +
				getString(R.string.li_order_nbr) + ": " + ordNbr + "\n" +
				getString(R.string.li_address) + ": " + addr + "\n" +
				getString(R.string.li_co_email) + ": " + coEmail + "\n" +
				"Key: " + pwdEncrypted + "\n";

		startActivity(AboutApp.supportMail(subject, myText));
		finish();
	}
}
