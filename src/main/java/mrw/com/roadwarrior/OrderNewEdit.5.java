package mrw.com.roadwarrior;

import static mrw.com.roadwarrior.Utility.MEMORY_DOWNLOAD;
import static mrw.com.roadwarrior.Utility.MRW_DIR_DOCUMENTS;
import static mrw.com.roadwarrior.Utility.SLASH;
import static mrw.com.roadwarrior.Utility.l;
import static mrw.com.roadwarrior.Utility.masageColName;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;

/**
 * Order screen. A client is picked by autocomplete, their profile fills the order fields, and the
 * order document is saved and e-mailed. Outcomes build up in progressRpt.
 */
public class OrderNewEdit  extends Activity implements  View.OnClickListener, View.OnKeyListener  {
   private TextView nextOrderNbrFld;
   private TextView orderDate;
   private EditText orderTerms;
   private AutoCompleteTextView clientView;
   private EditText orderBAddr;
   private EditText orderSAddr;
   private EditText orderPhone;
   private EditText orderPhone2;
   private EditText orderEmail;
   private EditText orderClNote;

   private MainDbAdapter mMainDbHelper;

   private String eMail = "";
   private String txt_eMail = "";
   private String emailSubject = "";
   private String emailShortMsg = "";
   private String sendEmailUsing;
   private int    emailErrorStep = 0;            // Step reached in the e-mail process
   private String scr_clientEmail = new String();
   String[] clientNames;
   /** Column names of the client table. */
   private String[] mColumns;
   private int nbrOfCol = -1;
   private String fileNameForSDCard = "";
   public String progressRpt = "";	 // Report to user about progress.

   /**
    * Exports the order document under a name made from the order number and date. A failure is
    * written to progressRpt and logged, never thrown.
    */
   private void saveOrderOnSD () {

      String ordNbr = nextOrderNbrFld.getText() == null ? null
              : nextOrderNbrFld.getText().toString();
      String ordDate = orderDate.getText() == null ? null
              : orderDate.getText().toString();

      // The name is built before the export so the e-mail step can rebuild the attachment path
      // from it, even when the export below fails. With order "17", it reads "Doc 17 __ " + date +
      // ".html". A null field text becomes the word "null" in the name.
      fileNameForSDCard = "Doc " + ordNbr + " __ " + ordDate + ".html";

      //  Save to SD-Card
      try {
         DatabaseExport de =
                 new DatabaseExport(OrderNewEdit.this, fileNameForSDCard,
                         eMail, "doc");   // Export File Name
         if (de != null) {
            de.exportDoc(eMail);
         }
         l("i", "=== OrderNewEdit.saveOrderOnSD(): fileName="
                 + fileNameForSDCard + " saved");
         progressRpt += "\n2. Document Saved on SD card"; 	// Save HTML - PDF file
      } catch (Exception e) {
         progressRpt += "\n2. Document was Not saved on SD card"; // Save HTML - PDF file
         l("e", "=== OrderNewEdit.saveOrderOnSD(): e=" + e);
      }
   }

   /**
    * Sends the saved document by the method stored in the settings. An error from either method
    * becomes a "Not e-mailed" line in progressRpt.
    */
   private void sendEmail() {
/*****************  new Intent-E-MAIL E-mail Option**************************/
      sendEmailUsing = mMainDbHelper.getEmailUsing();
      l("i", "=== OrderNewEdit.sendEmail(): sendEmailUsing=" + sendEmailUsing );

      // Only the exact value "J" selects the Java sender. Null or any other value uses the Android
      // intent.
      if ( sendEmailUsing == null || !sendEmailUsing.equals("J") ) {
         //Email Option=Android(default)
         try {
            l("i", "=== OrderNewEdit.sendEmail() use ANDROID_API");
            emailErrorStep = 100;
            sendEmail_android();
         } catch (Exception e) {
            progressRpt += "\n3. Document was Not e-mailed" +
                           " to your client and you - Send Email Error."; // Send E-Mail
            l("e", "=== OrderNewEdit.sendEmail(): Android API. progressRpt="
                    + progressRpt + "\n  e=" + e);
         }
      } else {
         //Email Option=Java
         try {
            l("i", "=== OrderNewEdit.sendEmail() use JAVA_API");
            sendEmail_java();
         } catch (Exception e) {
            progressRpt += "\n3. Document was Not e-mailed" +
                           " to your client and you  - Send Email Error."; // Send E-Mail
            l("e", "=== OrderNewEdit.sendEmail(): Java API. progressRpt="
                    + progressRpt + "\n  e=" + e);
         }
      }
   }


   /**
    * Checks the company and client addresses and sends through GmailSender only when both pass.
    * Every outcome, including an exception, adds one step-3 line to progressRpt.
    */
   private void sendEmail_java() {
      // sendEmailUsing = Java= email Gmail From System
      // sendEmailUsing = Android = e-mail from Android
      
      /*****************  E-MAIL E-mail  - call my system API**************************/
      // E-mail parameters from the My Company settings
 	   try {
		   l("i", "=== OrderNewEdit.sendEmail_1(): before call for GmailSender - e-mail from Gmail");
		   String myCompanyEmail = "";
		   String myCompanyPassword = "";
		   boolean myCoEmailOk = false;          // from profile - I will check if all OK
		   boolean clientEmailOk = false;        // from client at the Order
		   myCompanyEmail = mMainDbHelper.getMyCompanyEmail();
		   myCompanyPassword  = mMainDbHelper.getMyCompanyEmailPwd();
		   if ( myCompanyEmail != null && !myCompanyEmail.trim().equals("") ) {
			   int idxAt = myCompanyEmail.indexOf('@') ;
			   int idxPoint = myCompanyEmail.indexOf('.') ;
			   if ( idxAt > 0 && idxPoint > 0 && idxPoint > idxAt ) {
				   // Only a null password rejects the company account. An empty password still
				   // passes.
				   if ( myCompanyPassword == null ||  myCompanyPassword == null ) {
					   myCoEmailOk = false;
				   } else {
					   myCoEmailOk = true;
				   }
			   }
		   }

		   // Check if client mail correct. Same method one more
		   if ( scr_clientEmail == null || scr_clientEmail.trim().equals("") ) {
			   clientEmailOk = false;
		   } else {
			   int idxAt = scr_clientEmail.indexOf('@') ;
			   int idxPoint = scr_clientEmail.indexOf('.') ;
			   if ( idxAt > 0 && idxPoint > 0 && idxPoint > idxAt ) {
				   clientEmailOk = true;
			   }
		   }
		   
		   if (myCoEmailOk && clientEmailOk ) {
			   // Sending e-mail from Java
			   GmailSender sender = new GmailSender( myCompanyEmail, myCompanyPassword );
			   String sendingStatus = sender.sendMail( emailSubject, txt_eMail, myCompanyEmail, scr_clientEmail );
			   // Success is recognised only by this exact status text. Any other text, or null, is
			   // reported as a failed e-mail.
			   if ( sendingStatus != null && sendingStatus.equals("E-Mail Successfully Send") ) {
				   progressRpt += "\n3. Document e-mailed to your client" +
						   "\n  " + scr_clientEmail;     // Send E-Mail
					l("i", "=== OrderNewEdit.sendEmail_1(): emailSubject=" + emailSubject + ", scr_clientEmail=" + scr_clientEmail +
							", myCompanyEmail=" + myCompanyEmail + " was Successfully e-mailed." );
			   } else {
				   progressRpt += "\n3. Document e-mail Fail." ;     // Send E-Mail
					l("w", "=== OrderNewEdit.sendEmail_1(): emailSubject=" + emailSubject + ", scr_clientEmail=" + scr_clientEmail +
							", myCompanyEmail=" + myCompanyEmail + " was Not e-mailed because sendingStatus=" + sendingStatus );
			   }
		   } else if  ( ! myCoEmailOk ) {
				   progressRpt += "\n3. Document was Not e-mailed because your company e-mail address is invalid:" + " \n  " + 
						           myCompanyEmail + "\n\nGo to Main Menu->Customize->My Company tab and enter valid e-mail address";  // Send E-Mail
					l("w", "=== OrderNewEdit.sendEmail_1(): emailSubject=" + emailSubject + ", scr_clientEmail=" + scr_clientEmail +
							", myCompanyEmail=" + myCompanyEmail + " was Not e-mailed because your company e-mail address is invalid.");
		   } else {
				  progressRpt += "\n3. Document was Not e-mailed because client e-mail address is invalid:" + " \n  " +
						           scr_clientEmail;   // Send E-Mail
					l("w", "=== OrderNewEdit.sendEmail_1(): emailSubject=" + emailSubject + ", scr_clientEmail=" + scr_clientEmail +
							", myCompanyEmail=" + myCompanyEmail + " was Not e-mailed because client e-mail address is invalid.");
		   }
		  
	   }catch (Exception e) {
		   progressRpt += "\n3. Document was Not e-mailed to your client. System error.";     // Send E-Mail
		   l("e", "=== OrderNewEdit.sendEmail_1(): was Not e-mailed because of Eception., emailSubject=" +
				   emailSubject + ", scr_clientEmail=" + scr_clientEmail +
				   "\n e=" + e.getMessage() );
	   }


   }


   /**
    * Hands the document to a mail app through an ACTION_SEND chooser. The client address comes
    * first, then the CC address when one is set. Errors are only logged.
    */
   private void sendEmail_android() {
	   // sendEmailUsing = Java= email Gmail From System
	   // sendEmailUsing = Android = e-mail from Android
	   /*****************  new Intent-E-MAIL E-mail Option**************************/
	   try {
		   String pdfDownloadPath = fileNameForSDCard == null ? null : (MEMORY_DOWNLOAD + fileNameForSDCard + ".pdf" );
		   l("i", "============================== 4 === pdfDownloadPath=" + pdfDownloadPath);
		   // The export name already ends in ".html", so the raw path ends in ".html.pdf". For
		   // "Doc 17 __ d.html" this turns ".../Doc 17 __ d.html.pdf" into ".../Doc 17 __ d.pdf".
		   String newPdfFilePath = pdfDownloadPath.replace( ".html.pdf", ".pdf");
		   l("i", "============================== 4a === newPdfFilePath=" + newPdfFilePath);
		   progressRpt += "\n3. Starts e-maile Document process\n  " ;     // Send E-Mail

		   //======  Intent Send-E-Mail =====  begin
		   Intent sendIntent =  new Intent(android.content.Intent.ACTION_SEND);

		   //E-mail send TO
		   //create Array, because might be 1 or more
		   String clientEmail_fromScreen = scr_clientEmail == null ? "" : scr_clientEmail.trim();
		   String mailto[];
		   String ccEmail = mMainDbHelper.getCCEmail();
		   if ( ccEmail == null || ccEmail.trim().equals("") ) {
			   // The mailto array always ends with an empty entry after the client address and the
			   // optional CC.
			   mailto = new String[]{clientEmail_fromScreen, ""};           // Option without CC
		   } else {
			   mailto = new String[]{clientEmail_fromScreen, ccEmail, ""};  // Option with CC
		   }
		   sendIntent.putExtra(android.content.Intent.EXTRA_EMAIL,mailto );

		   //E-mail subject
		   sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject );

		   //E-mail body
		   sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, emailShortMsg );	   

		   //Attachment
		   File pdfOrd = new File(newPdfFilePath);

		   String wrkPath = "";
		   if ( pdfOrd.exists() && pdfOrd.getTotalSpace() > 0 ) {
			   String fileNameForSDCardWOhtml = fileNameForSDCard == null ? null : fileNameForSDCard.replace(".html", "");
			   wrkPath = fileNameForSDCardWOhtml == null ? null :    ( "file://" + MEMORY_DOWNLOAD + fileNameForSDCardWOhtml + ".pdf" );
		   } else {
			   wrkPath = fileNameForSDCard == null ? null : ( "file://" + MRW_DIR_DOCUMENTS + SLASH + fileNameForSDCard ) ;
		   }

		   String sendPath = wrkPath;
		   sendIntent.putExtra(android.content.Intent.EXTRA_STREAM,
			       
				   Uri.parse(sendPath));
		   
		   sendIntent.setType("text/html");
		   
		   startActivityForResult(Intent.createChooser(sendIntent, "MobileRoadWarrior"), 108 );
		   // This screen closes as soon as the chooser is launched. The user finishes sending in
		   // the chosen mail app.
		   finish();
		   
	   } catch  (Exception e) {
		   l("e", "=== OrderNewEdit.sendEmail_android(): e=" + e);
	   }
	   
   }

   /**
    * Loads all client names into the autocomplete list. With no rows or no column names the list
    * is not set up.
    */
   private void getClients () {

      Cursor clCursor = mMainDbHelper.fetchAllClient();  // Fetch all Clients from DB into Cursor
      if (clCursor == null) {
         l("i", "=== OrderNewEdit.getClients() === No Clients at client DB. clCursor is NULL. ");
         // A null cursor leaves clientNames as it was, while an empty cursor clears it to null.
         return;
      } else {
         startManagingCursor(clCursor);
         clCursor.moveToFirst();
         if (clCursor.getCount() <= 0) {
            clientNames = null;
            l("i", "=== OrderNewEdit.getClients() === No Clients at client DB. clCursor.getCount() == 0 ");
            return;
         }
         mColumns = mMainDbHelper.getClientColumnName();
         if (mColumns == null || mColumns.length == 0) {
            clientNames = null;
            return;
         } else {
            nbrOfCol = mColumns.length;
            String clientName = "NAME";
            String wrkColName = masageColName(clientName);
            String name;
            int nbrOfItems = clCursor.getCount();
            clientNames = new String[nbrOfItems];
            for (int i = 0; i < nbrOfItems; i++) {
               // The name column is found through masageColName("NAME"). getColumnIndexOrThrow
               // throws if the cursor has no such column.
               name = clCursor.getString(clCursor.getColumnIndexOrThrow(wrkColName)).trim();
               clientNames[i] = name;
               clCursor.moveToNext();
            }
            if (clientNames != null && clientNames.length > 0) {
               ArrayAdapter<String> adapter2 =
                       new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, clientNames);
               // Suggestions start after the first typed character.
               clientView.setThreshold(1);
               clientView.setAdapter(adapter2);
               clientView.setOnItemClickListener(new AdapterView.
                       OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> parent, View view,
                                          int position, long id) {
                     l("i", "=== OrderNewEdit.Client Autocomplete:  position="
                             + position + ", id=" + id);
                     String selectedName = "";
                     if (parent != null && parent.getAdapter() != null &&
                             parent.getAdapter().getCount() >= position && position >= 0) {
                        selectedName = parent.getAdapter().getItem(position).toString();
                     }
                     l("i", "=== OrderNewEdit.Client Autocomplete:  selectedName=" + selectedName);
                     clientView.setText(selectedName);
                     // Choosing a suggestion looks the client up again and overwrites the order
                     // fields from the profile.
                     long clIndxOnDB = checkIfClientExistSetDetails();
                     l("i", "=== OrderNewEdit.Client Autocomplete: clIndxOnDB=" + clIndxOnDB);
                  }
               });
            }
         }
      }
   }

   /**
    * Returns the id of the client whose name is in the field, or -1 when the field is empty or no
    * client matches. A match also fills the order fields.
    */
   public long checkIfClientExistSetDetails() {
      String clientName;
      long clientsInxOnDB = -1;
      if (clientView == null || clientView.getText() == null ||
              clientView.getText().toString() == null ||
              clientView.getText().toString().trim().equals("")) {
         Toast.makeText(this, "Enter Client Name, please", Toast.LENGTH_LONG).show();
         return -1;
      } else {
         clientName = clientView.getText().toString().trim();
         l("i", "=== OrderNewEdit.checkIfClientExist(): clientName=" + clientName);
         Cursor cl = mMainDbHelper.fetchClient_byName(clientName);
         if (cl != null) {
            startManagingCursor(cl);
            int nbrOfClientsFound = cl.getCount();
            if (nbrOfClientsFound > 0) {
               // The id is column 0 of the cursor's current row. With several clients of the same
               // name only this row is used, and the count is only logged.
               clientsInxOnDB = cl.getLong(0);
               if (nbrOfClientsFound > 1)
                  l("i", "=== OrderNewEdit.checkIfClientExist(): clientName=" +
                          clientName + ", nbrOfClientsFound=" + nbrOfClientsFound);
               setClientDetails(clientsInxOnDB);
            }
         }
         return clientsInxOnDB;
      }
   }

   /**
    * Fills the order fields from the client's profile. A negative id, a null cursor or no column
    * names leave the fields unchanged.
    */
   public void setClientDetails(long clientsInxOnDB) {
      // 1. Was client Found? Yes - set details for him. No - nothing
      if ( clientsInxOnDB < 0 ) {   // Was Client found?

         l("i", "=== OrderNewEdit.setClientDetails(): clientsInxOnDB=" +
                 clientsInxOnDB + " - this client does not exists");

         return;
      } else {   // Client Found

         // 1. set field on the screen from the his profile.
         Cursor cl = mMainDbHelper.fetchClient(clientsInxOnDB);
         if (cl != null) {
            startManagingCursor(cl);
            // 1. Find the columns idx
            mColumns = mMainDbHelper.getClientColumnName();
            if (mColumns == null || mColumns.length == 0) {
               clientNames = null;
               return;
            } else {  // Find columns for NAME, Phone1, Phone2, Email, Notes, Terms, SAddr, BAddr
               nbrOfCol = mColumns.length;
               int nameCol1 = -1;
               int phoneCol1 = -1;
               int phoneCol2 = -1;
               int notesCol1 = -1;
               int termsCol1 = -1;
               int emailCol1 = -1;
               int sAddrCol1 = -1;
               int sAddrCol1_2 = -1;
               int sAddrCol1_3 = -1;
               int sAddrCol1_4 = -1;
               int sAddrCol1_5 = -1;
               int bAddrCol1 = -1;
               int bAddrCol1_2 = -1;
               int bAddrCol1_3 = -1;
               int bAddrCol1_4 = -1;
               int bAddrCol1_5 = -1;
               int AddrCol1 = -1;
               String colName = "";

               // Maps each column name to a field by keyword. The order of the tests decides which
               // column wins when a name matches more than one keyword.
               for (int i = 0; i < nbrOfCol; i++) {
                  colName = mColumns[i];
                  if (colName == null) continue;
                  // Separators are stripped before matching, so "CELL_PHONE" and "CELL-PHONE" both
                  // match as "CELLPHONE". Matching is case-sensitive, so only upper-case names
                  // match.
                  colName = colName.replaceAll("_", "");
                  colName = colName.replaceAll("-", "");
                  colName = colName.replaceAll(" ", "");

                  if (colName.equals("NAME")) {
                     nameCol1 = i;
                  } else if (nameCol1 == -1 && colName.contains("NAME")) {
                     nameCol1 = i;
                  } else if (colName.contains("CELLPHONE")) {
                     phoneCol1 = i;
                  } else if (colName.contains("PHONE")) {
                     if (phoneCol1 == -1) {
                        phoneCol1 = i;
                     } else {
                        phoneCol2 = i;
                     }
                  } else if (colName.contains("EMAIL")) {
                     if (emailCol1 == -1) {
                        emailCol1 = i;
                     }
                  } else if (colName.contains("SADDR")) {
                     if (sAddrCol1 == -1) {
                        sAddrCol1 = i;
                     } else if (sAddrCol1_2 == -1) {
                        sAddrCol1_2 = i;
                     } else if (sAddrCol1_3 == -1) {
                        sAddrCol1_3 = i;
                     } else if (sAddrCol1_4 == -1) {
                        sAddrCol1_4 = i;
                     } else if (sAddrCol1_5 == -1) {
                        sAddrCol1_5 = i;
                     }
                  } else if (colName.contains("BADDR")) {
                     if (bAddrCol1 == -1) {
                        bAddrCol1 = i;
                     } else if (bAddrCol1_2 == -1) {
                        bAddrCol1_2 = i;
                     } else if (bAddrCol1_3 == -1) {
                        bAddrCol1_3 = i;
                     } else if (bAddrCol1_4 == -1) {
                        bAddrCol1_4 = i;
                     } else if (bAddrCol1_5 == -1) {
                        bAddrCol1_5 = i;
                     }
                  } else if (colName.contains("ADDR")) {
                     if (AddrCol1 == -1) {
                        AddrCol1 = i;
                     }
                  } else if (colName.contains("NOTE") ) {
                     // An exact NOTE or NOTES column wins over any other column containing NOTE,
                     // whatever the column order.
                     if (colName.equals("NOTE") || colName.equals("NOTES") ) {
                        notesCol1 = i;
                     } else if ( notesCol1 == -1 ) {
                        notesCol1 = i;
                     }
                  } else if (colName.contains("TERMS") ) {
                     if (termsCol1 == -1) {
                        termsCol1 = i;
                     }
                  }
               } // end-for

               //set fields
               if (nameCol1 > 0) {
                  clientView.setText(cl.getString(nameCol1));
               } else {
                  clientView.setText("");
               }

               // Client ID
               cl.getLong(0);

               // Terms
               if (termsCol1 > 0) {
                  orderTerms.setText(cl.getString(termsCol1));
               } else {
                  orderTerms.setText("");
               }
               // Email
               if (emailCol1 > 0) {
                  orderEmail.setText(cl.getString(emailCol1));
               } else {
                  orderEmail.setText("");
               }

               // Billing Address
               String  wrkAddr = "";
               if (bAddrCol1 > 0) {
                  String wrk = cl.getString(bAddrCol1);
                  // Empty values and the literal text "null" are skipped. Kept parts are joined
                  // with " , ", so "12 Main St" and "Springfield" give "12 Main St , Springfield".
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr = wrk;
                  }
               }
               if (bAddrCol1_2 > 0) {
                  String wrk = cl.getString(bAddrCol1_2);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (bAddrCol1_3 > 0) {
                  String wrk = cl.getString(bAddrCol1_3);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (bAddrCol1_4 > 0) {
                  String wrk = cl.getString(bAddrCol1_4);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (bAddrCol1_5 > 0) {
                  String wrk = cl.getString(bAddrCol1_5);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }

               orderBAddr.setText(wrkAddr);

               // Shipping Address
               wrkAddr = "";
               if (sAddrCol1 > 0) {
                  String wrk = cl.getString(sAddrCol1);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr = wrk;
                  }
               }
               if (sAddrCol1_2 > 0) {
                  String wrk = cl.getString(sAddrCol1_2);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (sAddrCol1_3 > 0) {
                  String wrk = cl.getString(sAddrCol1_3);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (sAddrCol1_4 > 0) {
                  String wrk = cl.getString(sAddrCol1_4);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }
               if (sAddrCol1_5 > 0) {
                  String wrk = cl.getString(sAddrCol1_5);
                  if ( wrk != null && wrk.trim().length() > 0 && !wrk.trim().equals("null") ) {
                     wrkAddr += " , " + wrk;
                  }
               }

               orderSAddr.setText(wrkAddr);

               // Phones
               if (phoneCol1 > 0) {
                  String wrkPhone = cl.getString(phoneCol1);
                  if ( wrkPhone == null || wrkPhone.trim().length() <= 0 || wrkPhone.trim().equals("null") ) {
                     wrkPhone = "";
                  }
                  orderPhone.setText(wrkPhone);
               } else {
                  orderPhone.setText("");
               }
               if (phoneCol2 > 0) {
                  orderPhone2.setText(cl.getString(phoneCol2));
               } else {
                  orderPhone2.setText("");
               }
               if (notesCol1 > 0) {
                  orderClNote.setText(cl.getString(notesCol1));
               } else {
                  orderClNote.setText("");
               }
            }// end Find Columns
         } // end cl != null
      } // end Client found
   } // End of set Client Details

}
