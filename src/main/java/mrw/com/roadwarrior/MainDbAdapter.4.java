package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Reads and writes settings kept as rows of the MASTER table, one row per attribute name with its
 * text in the value column. Getters create a missing row with an empty or default value; most
 * setters only update, so they rely on that row already existing.
 */
public class MainDbAdapter
{
    /**
     * Must be open before any method here is called; no method checks it.
     */
    private SQLiteDatabase mMainDb;


//=========================================================================================================
	    public void setDisclosureText(String disclosureText) {
//================================================================================
	    	
            if ( disclosureText == null) {
            	disclosureText = "";
            }
            
           	 ContentValues args = new ContentValues();
           	 try {
           		 args.put("value", disclosureText);
           		 mMainDb.update("MASTER", args, "attribute= '"+ "DISCLOSURE_TEXT'", null);
           		 
             
           	 } catch ( Exception e) {
           		 // If the update throws, a DISCLOSURE_TEXT row is inserted with a single space as
           		 // its value.
           		 Utility.l("e", "=== MainDbAdapter.setDisclosureText: disclosureText="+disclosureText);
           		 
                 String cDate = Utility.myTimestamp();
               	 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DISCLOSURE_TEXT', ' ', ' ', "+cDate+ " );" ); 
              	 
           	 }	

	    }   

    	    
//================================================================================
	    public String getMyCompanyName() 
//================================================================================
	    {
			// Returned when the cursor is null; when a row exists its value replaces this, even if
			// that value is empty.
			String myCompanyName = "My Company Name";

			// Query for items from MASTER table
			Cursor nameCursor = this.fetchCustomAttr("MY_COMPANY_NAME");
			
			// Is all cursor ok?
			if(nameCursor==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyName(): === ERROR === nameCursor is NULL on : Use \'My Company Name\' as default");
				
	 
			// MASTER table has MY_COMPANY_NAME?
			} else if (nameCursor.getCount()>0){
				myCompanyName = nameCursor.getString(nameCursor.getColumnIndexOrThrow("value"));
			
	    		
				
			} else {
	             // First read with no row seeds one with an empty value, so this call returns "My
	             // Company Name" but later calls return "" until setMyCompanyName writes a value.
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyName():  CUST_DATABASE_INIT_MY_COMPANY_NAME= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_NAME', '', ' ', "+cDate+ " );" );
	    			
				 
			}			

			// All is done with this cursor
			if (nameCursor != null) {
				nameCursor.close();
			}

			return myCompanyName;
	    } 
	    
	    
//================================================================================
	    public void setMyCompanyName(String myCompanyName)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyName);  // static field's value   
				// Update only changes an existing row; if the MY_COMPANY_NAME row was never
				// created (getMyCompanyName seeds it), zero rows match and the new value is
				// silently dropped. The other plain setters here share this rule.
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_NAME'", null);
    	
	    } 
	    
	    
//================================================================================
	    public String getMyCompanyAddr() 
//================================================================================
	    {
			// Empty is returned when the cursor is null or the row has just been created.
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_ADDR");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyAddr(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_ADDR?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             // Seeds an empty MY_COMPANY_ADDR row so that setMyCompanyAddr has a row to
	             // update.
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyAddr():  MASTER_DATABASE_INIT_MY_COMPANY_ADDR= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_ADDR', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_ADDR', '', ' ', "+cDate+ " );" );
	    			
				
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 

	    
//================================================================================
	    public void setMyCompanyAddr(String myCompanyAddr)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyAddr);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_ADDR'", null);
    	
	    } 
	    
//================================================================================
	    public void setMyCompanyPhone(String myCompanyPhone)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyPhone);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_PHONE'", null);
    	
	    } 

//================================================================================
	    public String getMyCompanyPhone() 
//================================================================================
	    {
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_PHONE");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyPhone(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_PHONE?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             // Seeds an empty MY_COMPANY_PHONE row so that setMyCompanyPhone has a row to
	             // update.
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyPhone():  MASTER_DATABASE_INIT_MY_COMPANY_PHONE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_PHONE', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_PHONE', '', ' ', "+cDate+ " );" );
	    			
				
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 
	    
	    
//================================================================================
	    public void setMyCompanyFax(String myCompanyFax)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyFax);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_FAX'", null);
    	
	    } 


//================================================================================
	    public String getMyCompanyFax() 
//================================================================================
	    {
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_FAX");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyFax(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_FAX?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             // Seeds an empty MY_COMPANY_FAX row so that setMyCompanyFax has a row to update.
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyFax():  MASTER_DATABASE_INIT_MY_COMPANY_FAX= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_FAX', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_FAX', '', ' ', "+cDate+ " );" );
				
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 
	    
	    
//================================================================================
	    public void setMyCompanyEmail(String myCompanyEmail)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyEmail);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_EMAIL'", null);
    	
	    } 


//================================================================================
	    public String getMyCompanyEmail() 
//================================================================================
	    {
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_EMAIL");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyEmail(): === ERROR === nameCursor is NULL on : Use space as default");
	 
				// MASTER table has MY_COMPANY_EMAIL?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             // Seeds an empty MY_COMPANY_EMAIL row so that setMyCompanyEmail has a row to
	             // update.
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyEmail():  MASTER_DATABASE_INIT_MY_COMPANY_EMAIL= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL', '', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 


//================================================================================
	    public boolean setMyCompanyEmailPwd(String planetextPwd)
//================================================================================
	    {
	    	boolean success = false;
			String encriptedPwd = null;
	    	
	    	try {
	    	
	    		// A null or blank password leaves encriptedPwd null, so nothing is written and
	    		// false is returned; the stored password stays as it was.
	    		if (planetextPwd != null && !planetextPwd.trim().equals("")) {
	    			try {
	    				// Encrypt and decrypt must use the same key string, or
	    				// getMyCompanyEmailPwd cannot read back what is stored here.
	    				encriptedPwd = MyCrypt.encrypt("YOUR_ENCRYPTION_KEY", planetextPwd);
	    			} catch (Exception e) {
	    				
	    				Utility.l("e", " === MainDbAdapter.setMyCompanyEmailPwd(): planetextPwd; encription error e="+e);
	    				// Encryption failure returns false before touching the table.
	    				return success;
	    			}
	    		}
	    		
	    		if (encriptedPwd != null) {
	    			ContentValues args = new ContentValues();
	    			args.put("value", encriptedPwd);  
	    			mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_EMAIL_PWD'", null);
	                success = true;
	    		}
    	
	    	} catch (Exception e) {
	    		Utility.l("e", " === MainDbAdapter.setMyCompanyEmailPwd(): eSql="+e);
	    	}
	    		
    		return success;
	    	
	    } 
	    

//================================================================================
	    public String getMyCompanyEmailPwd() 
//================================================================================
	    {
	    	// Null is returned for every case without a usable password: no cursor, no row, a
	    	// blank stored value, or a decrypt failure.
	    	String planetextPwd = null;
	    	Cursor c = this.fetchCustomAttr("MY_COMPANY_EMAIL_PWD");

			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyEmailPwd(): === ERROR === Cursor is NULL on : Use space as default");
	 
				// MASTER table has MY_COMPANY_EMAIL_PWD?
			} else if (c.getCount()>0){
				String encriptedPwd = c.getString(c.getColumnIndexOrThrow("value"));
				// A blank value, including the empty one written when the row is seeded, is not
				// passed to decrypt.
				if (encriptedPwd != null && !encriptedPwd.trim().equals("")) {
					try {
						planetextPwd = MyCrypt.decrypt("YOUR_ENCRYPTION_KEY", encriptedPwd);
					} catch (Exception e) {
						planetextPwd = null;
	    				Utility.l("e", " === MainDbAdapter.getMyCompanyEmailPwd(): e="+e);
					}
				}
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyEmailPwd():  MASTER_DATABASE_INIT_MY_COMPANY_EMAIL_PWD= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', "+cDate+ " );" );
				 // Seeds an empty row so setMyCompanyEmailPwd has a row to update; the result
				 // stays null.
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_EMAIL_PWD', '', ' ', "+cDate+ " );" );
				 planetextPwd = null;
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return planetextPwd;
	    } 
	    
	    
//================================================================================
	    public void setMyCompanyWeb(String myCompanyWeb)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyWeb);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_WEB'", null);
    	
	    } 

	    
//================================================================================
	    public String getMyCompanyWeb() 
//================================================================================
	    {
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_WEB");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyWeb(): === ERROR === nameCursor is NULL on : Use space as default");
	 
				// MASTER table has MY_COMPANY_WEB?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             // Seeds an empty MY_COMPANY_WEB row so that setMyCompanyWeb has a row to update.
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyWeb():  MASTER_DATABASE_INIT_MY_COMPANY_WEB= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_WEB', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_WEB', '', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 


    
//================================================================================
	    public void setMyCompanyMore(String myCompanyMore)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyMore);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_MORE'", null);
    	
	    } 

	    
//================================================================================
	    public String getMyCompanyMore() 
//================================================================================
	    {
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_MORE");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyMore(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_MORE?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             // Seeds an empty MY_COMPANY_MORE row so that setMyCompanyMore has a row to
	             // update.
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyMore():  MASTER_DATABASE_INIT_MY_COMPANY_MORE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_MORE', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_MORE', '', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 

	    
//================================================================================
	    public String getMyCompanyLogo() 
//================================================================================
	    {
			// This is the MY_COMPANY_LOGO text value, kept apart from the image data under
			// MY_COMPANY_LOGO_IMG.
			String wrk = "";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("MY_COMPANY_LOGO");

	 
			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getMyCompanyLogo(): === ERROR === nameCursor is NULL on : Use space as default");
	 
			// MASTER table has MY_COMPANY_LOGO?
			} else if (c.getCount()>0){
				wrk = c.getString(c.getColumnIndexOrThrow("value"));
	    		
				
			} else {
	             // Seeds an empty MY_COMPANY_LOGO row so that setMyCompanyLogo has a row to
	             // update.
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getMyCompanyLogo():  MASTER_DATABASE_INIT_MY_COMPANY_LOGO= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO', '', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO', '', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return wrk;
	    } 

	    
//================================================================================
	    public void setMyCompanyLogo(String myCompanyLogoPath)
//================================================================================
	    {
	 
	            ContentValues args = new ContentValues();
	            args.put("value", myCompanyLogoPath);  // static field's value   
				mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_LOGO'", null);
    	
	    } 

	    
//================================================================================
	    public void setMyCompanyLogoImage(String myCompanyLogoPath)
//================================================================================
	    {
	    	
	    	// Any failure, such as an unreadable path or an unknown format, is logged and
	    	// swallowed, so no row is written or changed and the caller is not told.
	    	try {
	    		Utility.l("i", " === MainDbAdapter.setMyCompanyLogoImage(): myCompanyLogoPath="+myCompanyLogoPath);
	    		
	    		String logoImgFormat = Utility.getFileFormat(myCompanyLogoPath);
	    		Utility.l("i", " === MainDbAdapter.setMyCompanyLogoImage(): myCompanyLogoPath="+myCompanyLogoPath+ ", logoImgFormat="+logoImgFormat);
	    		byte[] imgByte = Utility.getBitmapAsByteArrayFromPath(myCompanyLogoPath, logoImgFormat);
	    		// The image bytes are kept as Base64 text in the value column, and the format goes
	    		// into description, so getMyCompanyLogoImg can read it back as a string.
	    		String logoToString = Base64.encodeBytes(imgByte);
	    		Utility.l("i", "=== MainDbAdapter.setMyCompanyLogoImage(): imgByte.len="+imgByte.length+", logoToString="+logoToString);
	    		

	    		ContentValues args = new ContentValues();
	    		String cDate = Utility.myTimestamp();
	    		
	    		args.put("value", logoToString);  // Base64 image data
	    		args.put("description", logoImgFormat);  // image format
	    		// Unlike the other setters, this one also refreshes changedate on update.
	    		args.put("changedate", cDate);
	    		// The number of rows changed decides the next step: 0 means no MY_COMPANY_LOGO_IMG
	    		// row exists yet, so one is inserted with the same data.
	    		int i = mMainDb.update("MASTER", args, "attribute"+"= '"+"MY_COMPANY_LOGO_IMG'", null);
	    		Utility.l("i", "=== MainDbAdapter.setMyCompanyLogoImage(): i="+i);
	    		// No row yet: insert one
	    		if (i == 0) {
	    			ContentValues args2 = new ContentValues();

	    			args2.put("attribute", "MY_COMPANY_LOGO_IMG");
	    			args2.put("value", logoToString);
	    			args2.put("description", logoImgFormat);
	    			args2.put("changedate", cDate);
	    			Long insertedId = mMainDb.insert("MASTER", null, args2);
	    			Utility.l("i", "=== MainDbAdapter.getMyCompanyLogoImg(): insertedId="+insertedId);
	    		}
	    		
	    		
    		} catch (Exception e) {
	    		Utility.l("e", " === MainDbAdapter.setMyCompanyLogoImage(): e="+e);
	    	}
	    	
	    }
	    
	     
//================================================================================
	    public Bitmap getMyCompanyLogoImg() 
//================================================================================
	    {
	    	Bitmap bMap = null;
	    	
	    	// Returns null when there is no row, no stored image, or any exception while reading
	    	// or decoding; callers must handle a missing logo.
	    	try {
	    		// Query for items from MASTER table
	    		Cursor c = this.fetchCustomAttr("MY_COMPANY_LOGO_IMG");

	    		// Is all cursor ok?
	    		if(c==null){
	    			Utility.l("e", "=== MainDbAdapter.getMyCompanyLogoImg(): === ERROR === c is NULL: no Logo image exist on db");
	    			
	    		} else {
	    			Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg(): c.getCount()="+c.getCount());
	    			
	    			// MASTER table has MY_COMPANY_LOGO_IMG?
	    			if (c.getCount()>0){
	    				String imageStr = c.getString(c.getColumnIndexOrThrow("value"));
	    				Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg(): imageStr="+imageStr);
	    				// Reverses the Base64 text written by setMyCompanyLogoImage; the bytes are
	    				// whatever image format that call recorded in description.
	    				byte[] imgByte = Base64.decode(imageStr);
	    				Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg(): imgByte.len="+imgByte.length);
	    				if (imgByte != null) {
	    					bMap = BitmapFactory.decodeByteArray(imgByte, 0, imgByte.length);
	    				}
	    						
	    			} else {
	    				// Seeds an empty MY_COMPANY_LOGO_IMG row so a later setMyCompanyLogoImage
	    				// update finds it; this call still returns null.
	    				String cDate = Utility.myTimestamp();
	    				Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg():  MASTER_DATABASE_INIT_MY_COMPANY_LOGO_IMG= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO_IMG', '', ' ', "+cDate+ " );" );
	    				mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('MY_COMPANY_LOGO_IMG', '', ' ', "+cDate+ " );" );
	    			
	    			}			

	    			// All is done with this cursor
	    			c.close();
	    		}
	    	
	    	} catch (Exception e) {
	    		Utility.l("i", " === MainDbAdapter.getMyCompanyLogoImg(): e="+e);
 			}
	    	
			return bMap;
	    } 
	    
	    
	    
//================================================================================
	    public String getSaleOrService() 
//================================================================================
	    {
			String saleOrService = "SALE";

			// Query for items from MASTER table
			Cursor saleOrServiceCursor = this.fetchCustomAttr("SALE_SERVICE");

	 
			// Is all cursor ok?
			if(saleOrServiceCursor==null){
				Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === saleOrServiceCursor is NULL on : Use SALE as default");
	 
			// MASTER table has SALE_SERVICE?
			} else if (saleOrServiceCursor.getCount()>0){
				saleOrService = saleOrServiceCursor.getString(saleOrServiceCursor.getColumnIndexOrThrow("value"));
				if (saleOrService == null) {
					Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === invalid saleOrService="+saleOrService+"; Use SALE as default");
					  saleOrService = "SALE";
				} else {
					// Stored text is trimmed and upper-cased before the check, so " service "
					// comes back as "SERVICE"; anything other than SALE or SERVICE falls back to
					// "SALE".
					saleOrService = saleOrService.trim().toUpperCase();
					if (!saleOrService.equalsIgnoreCase("SALE") && !saleOrService.equalsIgnoreCase("SERVICE")) {

						Utility.l("e", "=== MainDbAdapter.getSaleOrService(): === ERROR === invalid saleOrService="+saleOrService+"; Use SALE as default");
						saleOrService = "SALE";
		    		
					}
				}
				
			} else {
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getSaleOrService():  CUST_DATABASE_INIT_USE_SALE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', "+cDate+ " );" );
				 // Seeds the row with 'SALE', the same value this method returns by default, so
				 // the first and later reads agree.
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('SALE_SERVICE', 'SALE', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (saleOrServiceCursor != null) {
				saleOrServiceCursor.close();
			}

			return saleOrService;
	    } 

	    
//=================================================================================================	    
	    public void setSaleOrService(String saleOrService) 
//=================================================================================================	    
	    {
	    	
	    	// Matching ignores case and the value is stored as given, e.g. "service" is written
	    	// lowercase; getSaleOrService upper-cases it on read. Null or any other text is stored
	    	// as "SALE".
	    	if (saleOrService == null || !(saleOrService.equalsIgnoreCase("SALE") ||saleOrService.equalsIgnoreCase("SERVICE")) ) {
	    		Utility.l("i", "=== MainDbAdapter.setSaleOrService(): entered saleOrService="+saleOrService+", by default will be SALE");
	    		saleOrService = "SALE";
	    	} else {
	    		Utility.l("i", "=== MainDbAdapter.setSaleOrService(): "+saleOrService);
	    	}

            ContentValues args = new ContentValues();
            args.put("value", saleOrService);
    		// Changes nothing when no SALE_SERVICE row exists; i is then 0 and is only logged.
    		int i = mMainDb.update("MASTER", args, "attribute"+"= '"+"SALE_SERVICE'", null);
    		Utility.l("i", "=== MainDbAdapter.setSaleOrService(): i="+i);
    		
	    } 

	    
	    //=================================================================================================	    
	    public int getPositionByName(String[] array, String name) 
	    {	
	    	// Returns 0 both for a match at index 0 and for no match, a null name, or a null or
	    	// empty array, so callers cannot tell "not found" from "first entry".
	    	int pos = 0;
	    	
	    	// test valid array and name input
	    	if (array==null || array.length <= 0 || name==null) {
	    		return pos;
	    	}
	    	
	    	int l = array.length;
	    	for (int i=0; i<l; i++) {
	    		// Comparison is exact and case-sensitive; null entries are skipped. With
	    		// duplicates the first index wins.
	    		if (array[i]!=null && array[i].equals(name)) {
	    			pos = i;
	    			break;
	    		}
	    	}
	    	
	    	return pos;
	    }
	    
	    //=================================================================================================	    
	    public String getNameByPosition(String[] array, int i) 
	    {
	    	// An out-of-range index or a null or empty array gives ""; an in-range null entry is
	    	// returned as null.
	    	String name = "";
		    	
		    	// test valid array and index input
		    	if (array==null || array.length <= 0 || i < 0 || i >= array.length) {
		    		return name;
		    	}
		    	
		    	name = array[i];
		    	
		    	return name;
		    }

	    
//=================================================================================================	    
	    public String[] getDocTemplateArray() 
//=================================================================================================	    
	    {
			// A new array is built on each call. These strings are the values stored under
			// DOC_TEMPLATE, so the first entry must stay in step with the "Sale English" default
			// used by setDocTemplate and getDocTemplate.
			String[] docTemplates = {"Sale English", "Sale Español" , "Service English", "Service Español" };

	    	return docTemplates;
	    } 


	    
//=================================================================================================	    
	    public void setDocTemplate(String docTemplate) 
//=================================================================================================	    
	    {

	    	// Null becomes "Sale English", the same default getDocTemplate returns.
	    	docTemplate = docTemplate==null?"Sale English":docTemplate;
	    	ContentValues args = new ContentValues();
	    	args.put("value", docTemplate);
	    	int i = mMainDb.update("MASTER", args, "attribute"+"= '"+"DOC_TEMPLATE'", null);
	    	
	    	// When no DOC_TEMPLATE row exists, a row is inserted holding "Sale English", not the
	    	// docTemplate passed in.
	    	if (i == 0) {
	    		String cDate = Utility.myTimestamp();
	    		mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', "+cDate+ " );" ); 
	    	}
	    	
	    } 




	    
//================================================================================
	    public String getDocTemplate() 
//================================================================================
	    {
			String docTemplate = "Sale English";

			// Query for items from MASTER table
			Cursor c = this.fetchCustomAttr("DOC_TEMPLATE");

			// Is all cursor ok?
			if(c==null){
				Utility.l("e", "=== MainDbAdapter.getDocTemplate(): === ERROR === c is NULL on : Use Sale Engilsh as default");
	 
				// MASTER table has DOC_TEMPLATE?
			} else if (c.getCount()>0){
				// Reads the column by position rather than by name, so it depends on the column
				// order of the cursor from fetchCustomAttr.
				docTemplate = c.getString(2);
				if (docTemplate == null) {
					Utility.l("e", "=== MainDbAdapter.getDocTemplate(): === ERROR === invalid docTemplate==null; Use Sale English as default");
					  docTemplate = "Sale English";
				} else {
					// Trimmed so the result can match an entry of getDocTemplateArray exactly
					// through getPositionByName.
					docTemplate = docTemplate.trim();
				}

				
				
			} else {
	             // Seeds the row with "Sale English", matching the default returned here.
	             String cDate = Utility.myTimestamp();
				 Utility.l("i", " === MainDbAdapter.getDocumentType():  MASTER_DATABASE_INIT_DOC_TEMPLATE= INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', "+cDate+ " );" );
				 mMainDb.execSQL(" INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOC_TEMPLATE', 'Sale English', ' ', "+cDate+ " );" );
				 
			}			

			// All is done with this cursor
			if (c != null) {
				c.close();
			}

			return docTemplate;
	    } 

	    

	    
//=================================================================================================	    
	    public String[] getDocumentTypeArray() 
//=================================================================================================	    
	    {
	    	return getCustomFldArray("2");
	    }  

}
