package mrw.com.roadwarrior;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 *  Menu of the reports; the financial report opens FinRpt1 for a range of days
 */
public class ReportMenu extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_menu);

		Button finRptButton = (Button) findViewById(R.id.fin_rpt_1);
		finRptButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				finRpt1();
			}
		});
	}

	/**
	 * Shows the financial report screen; FinRpt1 sets up its screen only when given the report type
	 */
	private void finRpt1() {
		Intent i = new Intent(this, FinRpt1.class);
		i.putExtra("reportType", Utility.RPT_DAY_RANGE);
		startActivity(i);
	}
}
