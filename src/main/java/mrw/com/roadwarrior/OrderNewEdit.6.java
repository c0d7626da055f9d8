package mrw.com.roadwarrior;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;

/**
 * Order editing screen: product lookup by name, loading the product list from the database,
 * handling results returned by other activities (scanner, catalog, client and product pickers),
 * and the save, cancel and contact-update dialogs.
 */
public class OrderNewEdit extends Activity implements View.OnClickListener, View.OnKeyListener {

	String[] productNames;
	long[] productId;
	String[] productPrice;
	String[] productTaxable;
	String[] productDesc;
	String[][] vendDetail;


	private String[] mColumns;

	private MainDbAdapter mMainDbHelper;

	private EditText productView;
	private AutoCompleteTextView clientView;

	private EditText orderPhone;
	private EditText orderEmail;
	private EditText orderBAddr;

	private int currOrdNbr;


	private String imgPath = "";
	private long currentProdId = -1;

	private TabHost tabs;
	private String scr_clientName = new String();

	private int nbrOfCol = -1;
	private int prodNameCol1 = -1;
	private int priceCol1 = -1;
	private int taxableCol1 = -1;
	private int descrCol1 = -1;
	private int barcodeCol = -1;
	private int costCol = -1;
	private String fileNameForSDCard	= "";

	private boolean pdfCreated		= false;

	String[] valToInsert = null;





	//_________________________________________PRODUCT_________________________________________________________//



	/**
	 * Check if product name entered on Products tab already present on db.
	 *
	 * @return will return -1 if it's not or position if it is.
	 */
	public int checkIfProductExist(){
		// Returns the index of the first entry in productNames equal to the trimmed input, or -1.
		// The match is exact and case-sensitive. The index is also valid for productId,
		// productPrice, productTaxable and productDesc, which are filled in the same order.
		int productPosition = -1;

		if (   productView == null || productView.getText() == null || productView.getText().toString() == null
				|| productView.getText().toString().trim().equals("")		){

			productPosition = -1;
			Toast.makeText(this, "Enter Product Name, please", Toast.LENGTH_LONG).show();
		}
		else {

			String a1 = productView.getText().toString().trim();
			Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): product name a1=" + a1);
			if (   productNames != null && productNames.length != 0		){
				int prLen = productNames.length;
				int i = 0;
				Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): a1=" + a1 + ", prLen=" + prLen);
				// The loop leaves i equal to prLen when no name matches, so the check after it
				// tells found from not found.
				for (i=0; i< prLen; i++){
					String tmpS = productNames[i];
					// Stored names were trimmed when loaded, so this trimmed input compares on
					// equal terms. With duplicate names the first one wins.
					if (tmpS.equals(a1)){
						break;
					}
				}
				Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): i=" + i + ", prLen=" + prLen);
				if (i < prLen){
					productPosition = i;
				}
				else {
					productPosition = -1;
				}
			}
			else {
				productPosition = -1;
				if (productNames == null){
					Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): productNames=null");
				}
				else {
					Utility.l("1", "=== OrderNewEdit.checkIfProductExist(): productNames.length=" + productNames.length);
				}
			}
		}


		return productPosition;
	}


	/**
	 * Rebuilds the parallel product arrays from the current product rows, so index i in every
	 * array is cursor row i. With no rows, productNames becomes null and lookups return -1. If no
	 * name column is found, the arrays keep their previous contents.
	 */
	public void prepareAllProducts(){
		Cursor prCursor = mMainDbHelper.fetchAllProduct();
		String wrkColName;
		if (prCursor == null) {
			Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Products found. prCursor is NULL.");
		}
		else {
			// Ties the cursor's lifecycle to this activity.
			startManagingCursor(prCursor);
			prCursor.moveToFirst();
			if (prCursor.getCount() <= 0) {

				productNames = null;
				Utility.l("i", "=== OrderNewEdit.prepareAllProducts() === No Clients at client DB. clCursor.getCount() == 0; ");
			}
			else {
				// The column positions must be resolved before any row is read. They are only
				// assigned while still -1, so a repeated call keeps the positions found earlier.
				getProductColNames();
				if (	 prodNameCol1 > -1	){
					String tmpS = "NAME";
					wrkColName =  Utility.masageColName(tmpS);
					int nbrOfItems = prCursor.getCount();
					productNames = new String[nbrOfItems];
					productPrice = new String[nbrOfItems];
					productTaxable = new String[nbrOfItems];
					productDesc = new String[nbrOfItems];
					productId = new long[nbrOfItems];

					for (int i=0; i<nbrOfItems; i++){


						// The name is fetched by the column name that masageColName gives for
						// "NAME", not by prodNameCol1. getColumnIndexOrThrow throws
						// IllegalArgumentException if that column is absent.
						productNames[i] = prCursor.getString(prCursor.getColumnIndexOrThrow(wrkColName)).trim();
						// Column 0 is read as the product id.
						productId[i]	= prCursor.getLong(0);

						if (priceCol1 > -1){
							productPrice[i] = prCursor.getString(priceCol1);
						}
						else {
							// A missing price or taxable column gives null entries, while a
							// missing description gives "".
							productPrice[i] = null;
						}
						if (taxableCol1 > -1){
							productTaxable[i] = prCursor.getString(taxableCol1);
						}
						else {
							productTaxable[i] = null;
						}
						if (descrCol1 > -1){
							productDesc[i] = prCursor.getString(descrCol1);
						}
						else {
							productDesc[i] = "";
						}

						prCursor.moveToNext();

					}  //for (int i=0; i<nbrOfItems; i++) 
				} //if (	 prodNameCol1 > -1	) 
			} // !(prCursor.getCount() <= 0)
		} //if (prCursor == null)
	} // public void prepareAllProducts()


	/**
	 * Maps product column names to positions by substring. The first matching column sets each
	 * position, so the else-if order and column order decide the result. For example, with columns
	 * ID, PROD_NAME, NAME, prodNameCol1 is 1 after PROD_NAME and then 2 after the exact NAME.
	 */
	public void getProductColNames(){
		mColumns = mMainDbHelper.getProductColumnName();
		if (mColumns != null && mColumns.length != 0){
			nbrOfCol = mColumns.length;
			for (int i=0; i< nbrOfCol; i++){
				String tmpS = mColumns[i];
				if (tmpS != null){
					String wrkS = Utility.masageColName(tmpS);
					// An exact NAME column always takes over, even from an earlier partial match.
					if (wrkS.equals("NAME")){
						prodNameCol1 = i;
					}
					else {
						if (prodNameCol1 == -1 && wrkS.contains("NAME")){
							prodNameCol1 = i;
						}
						else if (wrkS.contains("PRICE")){
							if (priceCol1 == -1){
								priceCol1 = i;
							}
						}
						else if (wrkS.contains("TAXABLE")){
							if (taxableCol1 == -1){
								taxableCol1 = i;
							}
						}
						else if (wrkS.contains("TAX")){
							if (taxableCol1 == -1){
								taxableCol1 = i;
							}
						}
						else if (wrkS.contains("DESCRIPTION")){
							if (descrCol1 == -1){
								descrCol1 = i;
							}
						}
						else if (wrkS.contains("DESCR")){
							if (descrCol1 == -1){
								descrCol1 = i;
							}
						}
						else if (wrkS.contains("DESC")){
							if (descrCol1 == -1){
								descrCol1 = i;
							}
						}
						else if (wrkS.contains("BARCODE")){
							if (barcodeCol == -1){
								barcodeCol = i;
							}
						}
						else if (wrkS.contains("BARCDE")){
							if (barcodeCol == -1){
								barcodeCol = i;
							}
						}
						else if (wrkS.contains("BAR_CODE")){
							if (barcodeCol == -1){
								barcodeCol = i;
							}
						}
						else if (wrkS.contains("COST")){
							if (costCol == -1){
								costCol = i;
							}
						}
					}
				}
			}
		}
		else {
			// With no column names, productNames is cleared so lookups report not found.
			productNames = null;
		}

		String tmpMsg = "=== OrderNewEdit.getProductColNames(): Found Product by descrCol1=" + descrCol1
		+ ", prodNameCol1=" + prodNameCol1 + ", priceCol1=" + priceCol1
		+ ", taxableCol1=" + taxableCol1
		;
		Utility.l("i", tmpMsg);

	}





	public void setProductImg(int position){
		int productNamesLen	= productNames.length;
		int productIdLen 	= productId.length;
		String prodId;
		String prodName;


		if (   ( productNamesLen > 0 ) && (productIdLen > 0)
				&& (position >= 0) && (position <= productNamesLen)
				&& (position <= productIdLen)  ){
			prodName = productNames[position];
			// A negative id is passed as an empty string, so the image lookup depends on the name
			// alone.
			prodId = productId[position]<0?"" : productId[position] + "";
			imgPath = mMainDbHelper.getProdImgByProdId(prodId, prodName );
			prepareImg();
		}

	}





	/**
	 * The current order is created before the product line is added. The checkout list is then
	 * refreshed, the product inputs are cleared, and tab index 4 is shown.
	 */
	public void addProductToOrder(){
		createOrderOnCurrOrd();
		addProductToCurrOrd();
		showProductsOnCheckoutScreen();
		cleanProdOnScreen();
		tabs.setCurrentTab(4);
	}


	public void gotoDownloadZXingScanner(){
		String setP = mMainDbHelper.getMarketLink();
		if (setP == null){
			setP = "market://search?";
		}
		if (setP.equals("market://search?")){
			Toast.makeText(this, getText(R.string.download_zxind), Toast.LENGTH_LONG).show();

		}
		else {
			// search the market for the ZXing barcode scanner
			final String marketLink =
					setP + "q=pname:com.google.zxing.client.android";
			Uri uri = Uri.parse(marketLink);
			Intent send = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(send);
		}

	}


	public void setVendorDetails(int position){
		TextView clDetailView  = (TextView)findViewById(R.id.vendordetails);
		// Element 3 of the vendor row holds the detail text shown.
		clDetailView.setText(vendDetail[position][3]);
	}







	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);

		Utility.l("i", "=== OrderNewEdit.onActivityResult(): resultCode="+ resultCode);
		switch (requestCode){
		case 112:
			Utility.l("i", "============================== back from  ACTIVITY_BROWSER =====================================");
			backFromTheBrowser();
			break;
		case 113:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			break;

		case 100:
			// Passes result code 100 back to the caller and closes this screen as well.
			setResult(100, null);
			finish();
			break;

		case 103:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			if (resultCode == RESULT_OK){
				String scanCode_B = result.getStringExtra("SCAN_RESULT");
				String scanCode_F = result.getStringExtra("SCAN_RESULT_FORMAT");
				Utility.l("i","=== OrderNewEdit.onActivityResult(): Scancode === format: " + scanCode_F + ", barcode: " + scanCode_B + ";");

				processCode(scanCode_B);
			}
			else {
				Utility.l("i", "=== OrderNewEdit.onActivityResult(): Scancode ==Failed== requestCode=" + requestCode);
			}
			break;

		case 104:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			if (resultCode == RESULT_OK){
				long cat_prodId = result.getLongExtra("productId", -1);
				// The catalog id, -1 when the extra is absent, becomes the current product before
				// it is shown.
				currentProdId = cat_prodId;


				imgPath = result.getStringExtra("imgPath");

				Utility.l("i","=== OrderNewEdit.onActivityResult(): Catalog prodId: " + cat_prodId + ", imgPath=" + imgPath);

				showProdByproductId(cat_prodId);
			}
			else {
				Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" + requestCode);
			}
			break;
		case 110:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			if (resultCode == RESULT_OK){
				long clientIdu = result.getLongExtra("clientId", -1);
				Utility.l("i","=== OrderNewEdit.onActivityResult(): ACTIVITY_CLIENT_FROM_DB:\n>>>>>>>> clientId=" + clientIdu);
				setClientDetails(clientIdu);

				saveClientToOrder();
			}
			else {
				Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" + requestCode);
			}
			break;
		case 111:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			if (resultCode == RESULT_OK){
				long productIdu = result.getLongExtra("productId", -1);
				Utility.l("i","=== OrderNewEdit.onActivityResult(): ACTIVITY_PRODUCT_FROM_DB:\n>>>>>>>> productId=" + productIdu);
				setProductDetails(productIdu);
			}
			else {
				Utility.l("i", "=== OrderNewEdit.onActivityResult(): Catalog ==Failed== requestCode=" + requestCode);
			}
			break;


		case 109:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}

			// This case reads the contact extras without checking resultCode. The screen fields
			// are filled first, then the order is saved, then the client update or create step
			// runs.
			String clName =  result.getStringExtra("name");
			String clPhone =  result.getStringExtra("phone");
			String clEmail =  result.getStringExtra("email");
			String clAddr =  result.getStringExtra("addr");

			clientView.setText(clName);

			orderPhone.setText(clPhone);
			orderEmail.setText(clEmail);
			orderBAddr.setText(clAddr);



			saveClientToOrder();
			saveContactOnDB(result);
			break;
		case 108:
			if (mMainDbHelper == null){
				mMainDbHelper.open();
			}
			break;

		default:
			break;
		}
	}




	/**
	 * back from the Browser (ACTIVITY_BROWSER)
	 */
	protected void backFromTheBrowser() {
		// The browser output is looked up at MEMORY_DOWNLOAD + fileNameForSDCard + ".pdf". For
		// example, "ord12.html" gives "ord12.html.pdf".
		String pdfDownloadPath = fileNameForSDCard == null ? null : Utility.MEMORY_DOWNLOAD + fileNameForSDCard + ".pdf";



		String dialogHeader = "";
		String saveAndSendItem = "";


		Utility.l("i", "============================== 1 === pdfDownloadPath=" + pdfDownloadPath);
		File file = new File(pdfDownloadPath);
		if ((!file.exists())|| (file.getTotalSpace() <= 0  )) {
			saveAndSendItem = "Save and Email (.html)\nyou didn't create PDF";
			dialogHeader = "To Email document as PDF\ncheck Tips below";

			pdfCreated = false;
		}
		else {
			// That file is copied to the name without ".html", such as "ord12.pdf", and the
			// original is deleted.
			String newPdfFilePath = pdfDownloadPath.replace(".html.pdf", ".pdf");
			Utility.l("i", "============================== 1a === newPdfFilePath=" + newPdfFilePath);
			boolean copyFile = Utility.copyFile(pdfDownloadPath, newPdfFilePath);
			boolean deleteFile = Utility.deleteFile(pdfDownloadPath);
			File newPdfFile = new File(newPdfFilePath);

			// pdfCreated is true only if the copy and the delete both succeed and the new file
			// exists. The first dialog item's text follows it.
			if (		(copyFile == false) || (deleteFile == false)
					|| (!newPdfFile.exists()) || (newPdfFile.getTotalSpace() <= 0  )
			){

				Utility.l("i", "============================== 1b === pdfDownloadPath=" + pdfDownloadPath
						+ ", newPdfFilePath=" + newPdfFilePath
						+ ", copyFile=" + copyFile
						+ ", deleteFile=" + deleteFile
				);
				saveAndSendItem = "Save and Email (.html)\nyou didn't create PDF";
				dialogHeader = "To Email document as PDF\ncheck Tips below";

				pdfCreated = false;
			}
			else {
				saveAndSendItem = "Save and Email (.pdf)";
				dialogHeader = "Select";
				pdfCreated = true;
			}

		}  //if ( file and pdf exist
		final OrdDialogItem[] items = {
				new OrdDialogItem(saveAndSendItem, R.drawable.ap_6_email_sm),
				new OrdDialogItem("Cancel", R.drawable.ap_6_cancel),

		};

		ListAdapter adapter = new ArrayAdapter<OrdDialogItem>(
				this,
				android.R.layout.select_dialog_item,
				android.R.id.text1,
				items){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v	= super.getView(position, convertView, parent);
				TextView tv = (TextView)v.findViewById(android.R.id.text1);
				//put the image on the TextView
				tv.setCompoundDrawablesWithIntrinsicBounds(items[position].icon, 0, 0, 0);
				//add margin between image and text (support various screen densities)
				int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
				tv.setCompoundDrawablePadding(dp5);
				return v;
			}
		};



		new AlertDialog.Builder(this)
		.setTitle(dialogHeader)
		.setCancelable(false)
		.setAdapter(adapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {

				String pdfDownloadPath4Delete1;
				String pdfDownloadPath4Delete2;
				// Both possible PDF names are built, "x.pdf" and "x.html.pdf", so Cancel removes
				// the file from either stage.
				String work =  fileNameForSDCard == null ? null :fileNameForSDCard.replace(".html", "");
				pdfDownloadPath4Delete1 = fileNameForSDCard == null ? null : Utility.MEMORY_DOWNLOAD + work + ".pdf";
				pdfDownloadPath4Delete2 = fileNameForSDCard == null ? null : Utility.MEMORY_DOWNLOAD + work + ".html.pdf";


				switch (item) {
				case 0:
					save_and_send_Order();
					break;
				case 1:
					Utility.deleteFile(pdfDownloadPath4Delete1);
					Utility.deleteFile(pdfDownloadPath4Delete2);
					break;
				// Any other item is treated like Cancel.
				default:
					Utility.deleteFile(pdfDownloadPath4Delete1);
					Utility.deleteFile(pdfDownloadPath4Delete2);
					break;
				} //switch
			} //public void onClick	

		}) // listener
		.create()
		.show();

	}


	/**
	 * alertbox for Warning!  - Make sure, there's at least one product and client entered
	 */
	protected void save_and_send_Order() {
		Utility.l("i", "============================== 3 === save_and_send_oreder()");
		AlertDialog.Builder alertBoxBuilderSaveOrder = new AlertDialog.Builder(this);
		alertBoxBuilderSaveOrder.setTitle("Warning!");
		alertBoxBuilderSaveOrder.setIcon(R.drawable.app_warning_1);

		alertBoxBuilderSaveOrder.setCancelable(false);

		alertBoxBuilderSaveOrder.setPositiveButton("Email", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Save");
				ordSaveEmailPrepforNextOrd_2();
			}
		});

		alertBoxBuilderSaveOrder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				Utility.l("i", "=== OrderNewEdit.onCreate().alertBox 'Warning for save Order without Client or Product data' - Dont Save");
				dialog.cancel();
			}
		});


		String OrdClientId;
		// The order, payment and notes are written first, so the client and product checks see
		// what is on screen.
		createOrderOnCurrOrd();
		savePaymentInfo();
		saveNotesDiscl();
		OrdClientId = mMainDbHelper.get_CurrentOrderField("CLIENT_ID");
		scr_clientName = clientView.getText() == null? null :clientView.getText().toString().trim();
		String myWarning;
		String ClientWarning = null;
		String completeMsg = null;
		int nbrOfProd;
		nbrOfProd = mMainDbHelper.numberOfProductsInCurrentOrder();


		// The client counts as present if either the stored client id or the typed name is
		// non-empty.
		if (	 (OrdClientId == null || OrdClientId.equals(""))
				&& (scr_clientName == null || scr_clientName.equals(""))
		) {
			ClientWarning = "Client";
			completeMsg = ClientWarning;
		}
		if (nbrOfProd == 0) {
			// The missing part reads "Client", "Product" or "Client and Product".
			if (completeMsg == null){
				completeMsg = "Product";
			}
			else {
				completeMsg = "Client and Product";
			}
		}

		// With nothing missing the order is emailed without a prompt. Otherwise "Email" sends it
		// anyway.
		if (completeMsg == null) {
			ordSaveEmailPrepforNextOrd_2();
		}
		else {
			myWarning = "Are you sure you want to Email incomplete document?\nMissing " + completeMsg + " info." ;
			AlertDialog alertBoxSaveOrder = alertBoxBuilderSaveOrder.create();
			alertBoxSaveOrder.setMessage(myWarning);
			alertBoxSaveOrder.show();
		} //if (completeMsg == null)

	} //protected void save_and_send_Order()	



	/**
	 * alertbox for Warning!  - Are you sure you want to cancel your changes? Continue
	 */
	protected void cancel_wo_save() {
		String myWarning;

		AlertDialog.Builder alertBoxBuilderCancelOrder = new AlertDialog.Builder(this);
		alertBoxBuilderCancelOrder.setTitle("Warning!");
		alertBoxBuilderCancelOrder.setIcon(R.drawable.app_warning_1);
		alertBoxBuilderCancelOrder.setCancelable(false);

		alertBoxBuilderCancelOrder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){

				// ORD_NBR is read before deleteCurrentOrder removes the order, so the signature
				// can still be found.
				String currOrdNbr = mMainDbHelper.get_CurrentOrderField("ORD_NBR");
				Utility.deleteSignature(currOrdNbr);
				mMainDbHelper.deleteCurrentOrder();
				clearScreenFields();
				finish();

			}

		});


		alertBoxBuilderCancelOrder.setNegativeButton("Stop", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton){
				dialog.cancel();
			}
		});


		AlertDialog alertBoxCancelOrder = alertBoxBuilderCancelOrder.create();



		myWarning = "Are you sure you want to cancel your changes?\nIf you wish to save order - press 'Stop'" ;
		alertBoxCancelOrder.setMessage(myWarning);
		alertBoxCancelOrder.show();

	} //protected void cancel_wo_save()


	/**
	 * Offers to update an existing client with the picked contact's data,
	 * or creates a new client when no duplicate exists.
	 * 
	 * @param intentLoc - result of the contact pick, with the contact's fields and duplicate info
	 */
	protected void saveContactOnDB(Intent intentLoc) {
		// A null intent does nothing.
		if (intentLoc != null) {
			String contactName;
			String contactPhone;
			String contactEmail;
			String contactAddr;
			String question;

			AlertDialog.Builder downloadDialog = new AlertDialog.Builder(this);
			downloadDialog.setCancelable(false);
			downloadDialog.setPositiveButton("Update", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					updateClient();

				}
			});
			downloadDialog.setNegativeButton("Do not Update", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			});

			AlertDialog showDownloadDialog_1 = downloadDialog.create();


			contactName =  intentLoc.getStringExtra("name");
			contactPhone =  intentLoc.getStringExtra("phone");
			contactEmail =  intentLoc.getStringExtra("email");
			contactAddr =  intentLoc.getStringExtra("addr");
			// Kept in a field because the Update button runs after this method returns.
			valToInsert =  intentLoc.getStringArrayExtra("arrayToInsert");
			boolean duplicateName =  intentLoc.getBooleanExtra("duplicateName", false);
			long dbId = intentLoc.getLongExtra("dbId", -1);
			String dbPhoneNumber =  intentLoc.getStringExtra("dbPhoneNumber");
			String dbEmailAddress = intentLoc.getStringExtra("dbEmailAddress");
			String dbFullAddrB = intentLoc.getStringExtra("dbFullAddrB");
			String dbFullAddrS = intentLoc.getStringExtra("dbFullAddrS");

			// The update prompt appears only for a duplicate name with a known DB id. Otherwise a
			// new client is created without asking.
			if (duplicateName && dbId > -1){
				// Slot 0 is overwritten with the existing client's DB id.
				valToInsert[0] = dbId + "";
				question = "Client table already has client: " + contactName
				+ "\non DB: \n"
				+ dbPhoneNumber + "\n"
				+ dbEmailAddress + "\n"
				+ dbFullAddrB + "\n"
				+ dbFullAddrS + "\n"
				+ "\nfrom Contacts: \n"
				+ contactPhone + "\n"
				+ contactEmail + "\n"
				+ contactAddr + "\n"
				+ "Do you want to update "  + contactName + " with Contact data?";

				showDownloadDialog_1.setMessage(question);
				showDownloadDialog_1.show();
			} //if (duplicateName)
			else {
				createNewClient();
			}
		} //if (intentLoc != null)
	} // 	protected void saveContactOnDB(Intent intent)


} // mrw.com.roadwarrior.OrderNewEdit
