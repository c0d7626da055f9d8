/*
 * Computes a new price from five text fields when the calculate button is pressed. The currency
 * symbol is read once at creation through a helper that is opened and closed at once. It is then
 * reused for the three labels and for formatting both results. calculate parses every field before
 * it checks the discount. Only when both steps pass are the two result views written, so a failed
 * attempt leaves the previous results shown.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Price calculator: new price = original * (1 - discount%/100) * (1 + markup%/100) + fee - additional
 * discount, and the difference new - original, shown with the currency symbol. An empty field counts
 * as 0.
 */
public class PriceCalculator extends Activity {

	private EditText originalPrice;
	private EditText discountPercent;
	private EditText markupPercent;
	private EditText additionalFee;
	private EditText additionalDiscount;
	private TextView newPrice;
	private TextView priceDifference;
	private String currencySymbol;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price_calc);

		// Held only long enough to read the currency symbol; nothing else on this screen uses the
		// database.
		MainDbAdapter mMainDbHelper = new MainDbAdapter(this);
		mMainDbHelper.open();
		currencySymbol = mMainDbHelper.getCurrencySymbol();
		mMainDbHelper.close();

		((TextView) findViewById(R.id.currency_sign_1)).setText(currencySymbol);
		((TextView) findViewById(R.id.currency_sign_2)).setText(currencySymbol);
		((TextView) findViewById(R.id.currency_sign_3)).setText(currencySymbol);

		originalPrice = (EditText) findViewById(R.id.original_price);
		discountPercent = (EditText) findViewById(R.id.discount_percent);
		markupPercent = (EditText) findViewById(R.id.markup_percent);
		additionalFee = (EditText) findViewById(R.id.additional_fee);
		additionalDiscount = (EditText) findViewById(R.id.additional_discount);
		newPrice = (TextView) findViewById(R.id.new_price);
		priceDifference = (TextView) findViewById(R.id.price_difference);

		Button calculateButton = (Button) findViewById(R.id.calculate);
		calculateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				calculate();
			}
		});
	}

	private void calculate() {
		double original, discount, markup, fee, addDiscount;
		try {
			original = number(originalPrice);
			discount = number(discountPercent);
			markup = number(markupPercent);
			fee = number(additionalFee);
			addDiscount = number(additionalDiscount);
		} catch (NumberFormatException e) {
			Utility.l("e", "=== PriceCalculator.calculate(): e=" + e);
			Toast.makeText(this, R.string.dsc_calculation_err, Toast.LENGTH_LONG).show();
			return;
		}
		// Above 100 the factor (1 - discount/100) would turn negative; exactly 100 brings the
		// price to zero before the fee and the extra discount.
		if (discount > 100) {
			Toast.makeText(this, R.string.dsc_disc_persent_err, Toast.LENGTH_LONG).show();
			return;
		}
		// For example, original 100, discount 10, markup 20, fee 5, extra discount 3 gives 100 *
		// 0.9 * 1.2 + 5 - 3 = 110, a difference of 10.
		double result = original * (1 - discount / 100) * (1 + markup / 100) + fee - addDiscount;
		newPrice.setText(Utility.CurrencyFormatter(currencySymbol, result));
		priceDifference.setText(Utility.CurrencyFormatter(currencySymbol, result - original));
	}

	/**
	 * Input is trimmed and a blank field counts as 0; any other text must parse as a double or
	 * this throws NumberFormatException.
	 */
	private static double number(EditText field) {
		String s = field.getText().toString().trim();
		return s.equals("") ? 0 : Double.parseDouble(s);
	}
}
