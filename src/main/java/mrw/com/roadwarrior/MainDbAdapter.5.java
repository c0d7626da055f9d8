package mrw.com.roadwarrior;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MainDbAdapter
{
	/**
	 * Column order fixes cursor indexes for every client-helper query: 0 _id, 1 CH_CLIENT_ID, 2
	 * CH_CLIENT_NAME, 3 CH_CLIENT_IMG. Reordering shifts any index-based read.
	 */
	public static final String[]   CL_HELPER_COL_NAMES = { "_id", "CH_CLIENT_ID", "CH_CLIENT_NAME", "CH_CLIENT_IMG"
																										  		 }        ;
	/**
	 * Same role for product-helper queries; CH_PRODUCT_BARCODE sits at index 4.
	 */
	public static final String[]   PR_HELPER_COL_NAMES = { "_id", "CH_PRODUCT_ID", "CH_PRODUCT_NAME", "CH_PRODUCT_IMG", "CH_PRODUCT_BARCODE"
																										  		 }        ;

	private SQLiteDatabase mMainDb;
																																			
	/**
	 * Only names "1" to "4" are looked up; anything else, a null cursor or no rows gives the
	 * one-element {"not found"}. With rows, the free-entry text is appended last, e.g. 3 rows give
	 * length 4 with index 3 holding it.
	 */
	public String[] getCustomFldArray_w_Entry(String CustFldName)
	{
		String[] CustFlds = {"not found"};
		
		if (CustFldName != null  &&  (CustFldName.equals("1") || CustFldName.equals("2")  ||  CustFldName.equals("3")  ||  CustFldName.equals("4")))
		{
			// Column 2 of each row is read as the display value.
			Cursor x = fetchCustomFieldsByName(CustFldName);
			if ( x != null )
			{
				x.moveToFirst();            
				int nbrOfRec = x.getCount();
				if ( nbrOfRec > 0 )
				{
					// one extra slot for the free-entry option
					CustFlds = new String[nbrOfRec+1];
					for( int i = 0 ; i < nbrOfRec ; i++)
					{
						CustFlds[i] = x.getString(2);
						Utility.l("i", "== MainDbAdapter.getCustomFldArray(): " + CustFldName + ": CustFlds[" + i + "] = " + CustFlds[i] );
						x.moveToNext();
					}
					CustFlds[nbrOfRec] = "Enter my own value!";
				}
				x.close();;
			}
		}
		return CustFlds;
	}	
	
	/**
	 * Like getCustomFldArray_w_Entry but without the appended free-entry item, so 3 rows give
	 * length 3.
	 */
	public String[] getCustomFldArray(String CustFldName)
	{
		String[] CustFlds = {"not found"};
		
		if (CustFldName != null  &&  (CustFldName.equals("1") || CustFldName.equals("2")  ||  CustFldName.equals("3")  ||  CustFldName.equals("4")))
		{
			Cursor x = fetchCustomFieldsByName(CustFldName);
			if ( x != null )
			{
				x.moveToFirst();            
				int nbrOfRec = x.getCount();
				if ( nbrOfRec > 0 )
				{
					CustFlds = new String[nbrOfRec];
					for( int i = 0 ; i < nbrOfRec ; i++)
					{
						CustFlds[i] = x.getString(2);
						Utility.l("i", "== MainDbAdapter.getCustomFldArray(): " + CustFldName + ": CustFlds[" + i + "] = " + CustFlds[i] );
						x.moveToNext();
					}
				}
				x.close();;
			}
		}
		return CustFlds;
	}	
	
	public void  setDocumentType(String docType)
	{
		if (docType == null)
		{
			docType = "Invoice";
		}
		else
		{
			Utility.l("i","=== MainDbAdapter.setDocumentType(): docType=" + docType);
		}
		ContentValues    args = new ContentValues();
        args.put("value", docType);
        
		// Updates every MASTER row with this attribute; zero affected rows means none exists yet,
		// so one is inserted.
		int i = mMainDb.update("MASTER", args, "attribute= 'DOCUMENT_TYPE'", null);
		if ( i == 0 )    // no row for this attribute yet
		{
			String now = Utility.myTimestamp();
			String MASTER_DATABASE_INIT_DOC_TYPE = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', "
					+ now + " );";

			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TYPE);
		}
	}

	/**
	 * Falls back to "Invoice" when the cursor is null, the value is null, or no row exists. In the
	 * last case a row is seeded, but this call still returns the default.
	 */
	public  String   getDocumentType()
	{
		String docType = "Invoice";

		Cursor c = fetchCustomAttr("DOCUMENT_TYPE");
		if (c == null)
		{
			Utility.l("e", "=== MainDbAdapter.getDocumentType(): === ERROR === c is NULL on : Use Invoice as default");
		}
		else
		{
			if (c.getCount() > 0)
			{
				// Trimmed, since stored values may carry surrounding spaces.
				docType  = c.getString(2);
				if (docType == null)
				{
					Utility.l("e", "=== MainDbAdapter.getDocumentType(): === ERROR === invalid docType==null; Use Invoice as default");
					docType = "Invoice";
				}
				else
				{
					docType  = docType.trim();
				}
			}
			else
			{
				String now = Utility.myTimestamp();
				String MASTER_DATABASE_INIT_DOC_TYPE = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_TYPE', 'Invoice', ' ', "
						+ now + " );";

				Utility.l("i", " === MainDbAdapter.getDocumentType(): " + " MASTER_DATABASE_INIT_DOC_TYPE="  + MASTER_DATABASE_INIT_DOC_TYPE);

				mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_TYPE);
			}

			c.close();
		}

		return(docType);
	}
	
	/**
	 * Matching ignores case. Null or an unlisted type comes back unchanged.
	 */
	public String  DocumentType2Spanish(String docType)
	{
		String docStatusSp = docType;
		if (docType == null)  return(docStatusSp);
		
		if (docType.equalsIgnoreCase("Estimate"))
		{
			docStatusSp = "ESTIMACION";
		}
		else if (docType.equalsIgnoreCase("Invoice"))
		{
			docStatusSp = "FACTURAR";
		}
		else if (docType.equalsIgnoreCase("Order"))
		{
			docStatusSp = "ORDEN";
		}
		else if (docType.equalsIgnoreCase("Purchase Order"))
		{
			docStatusSp = "ORDEN DE COMPRA";
		}
		else if (docType.equalsIgnoreCase("Proposal"))
		{
			docStatusSp = "PROPUESTA";
		}
		else if (docType.equalsIgnoreCase("Quote"))
		{
			docStatusSp = "CITA";
		}
		else if (docType.equalsIgnoreCase("Receipt"))
		{
			docStatusSp = "RECIBO";
		}
		else if (docType.equalsIgnoreCase("Return"))
		{
			docStatusSp = "REGRESO";
		}
		else if (docType.equalsIgnoreCase("Sales Order"))
		{
			docStatusSp = "ORDEN DE VENTA";
		}
		else if (docType.equalsIgnoreCase("Tax Invoice"))
		{
			docStatusSp = "FACTURAR FISCAL";
		}
		else if (docType.equalsIgnoreCase("Work Order"))
		{
			docStatusSp = "ORDEN DE TRABAJO";
		}
		
		return(docStatusSp);
	}
	
	/**
	 * Same fallback pattern as getDocumentType, defaulting to "Closed".
	 */
	public  String   getDocumentStatus()
	{
		String docStatus = "Closed";

		Cursor c = fetchCustomAttr("DOCUMENT_STATUS");
		if (c == null)
		{
			Utility.l("e", "=== MainDbAdapter.getDocumentStatus(): === ERROR === c is NULL on : Use Close as default");
		}
		else
		{
			if (c.getCount() > 0)
			{
				docStatus  = c.getString(2);
				if (docStatus == null)
				{
					Utility.l("e", "=== MainDbAdapter.getDocumentStatus(): === ERROR === invalid docType==null; Use Invoice as default");
					docStatus = "Closed";
				}
				else
				{
					docStatus  = docStatus.trim();
				}
			}
			else
			{
				String now = Utility.myTimestamp();
				String MASTER_DATABASE_INIT_DOC_STATUS = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_STATUS', 'Close', ' ', "
						+ now + " );";

				Utility.l("i", " === MainDbAdapter.getDocumentStatus(): " + " MASTER_DATABASE_INIT_DOC_STATUS="  + MASTER_DATABASE_INIT_DOC_STATUS);

				mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_STATUS);
			}

			c.close();
		}

		return(docStatus);
	}
	
	public void  setDocumentStatus(String docStatus)
	{
		if (docStatus == null)
		{
			docStatus = "Closed";
		}
		else
		{
			Utility.l("i","=== MainDbAdapter.setDocumentStatus(): docType=" + docStatus);
		}
		ContentValues    args = new ContentValues();
        args.put("value", docStatus);
        
		int i = mMainDb.update("MASTER", args, "attribute= 'DOCUMENT_STATUS'", null);
		if ( i == 0 )    // no row for this attribute yet
		{
			String now = Utility.myTimestamp();
			String MASTER_DATABASE_INIT_DOC_STATUS = " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES ('DOCUMENT_STATUS', 'Close', ' ', "
					+ now + " );";

			mMainDb.execSQL(MASTER_DATABASE_INIT_DOC_STATUS);
		}
	}
	
	/**
	 * A new array is built on every call, so callers may change it without affecting others.
	 */
	public  String[]   getDocumentStatusArray()
	{
		String[] docStatus = new String[] {"Open", "Close", "Pending", "Cancel"};
		
		return(docStatus);
	}
	
	/**
	 * Returns "" when the name is null, the cursor is null, no row exists, or anything throws. A
	 * missing row is created so later updates find it.
	 */
	public String getStringFromMaster(String fldName)
	{
		String fldValue = "";
		try
		{		
			if (fldName != null)
			{
				Cursor c = fetchCustomAttr(fldName);
				if (c == null)
				{
					Utility.l("e", "=== MainDbAdapter.getStringFromMaster(): === ERROR === c is NULL : Use ' ' as default; fldName="+fldName);
				}
				else
				{
					if (c.getCount() > 0)
					{
						fldValue  = c.getString(2);
					}
					else
					{
						String now = Utility.myTimestamp();
						String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', "
								+ now + " );";
	
						Utility.l("i", " === MainDbAdapter.getStringToMaster(): " + " MASTER_DATABASE_INIT_FLD=\n"  + MASTER_DATABASE_INIT_FLD);
						// The stored value is " " plus fldValue, which is still "" here, so the
						// new row holds a single space.
						mMainDb.execSQL(MASTER_DATABASE_INIT_FLD, new Object[] { fldName, " " + fldValue });
					}
	
					c.close();
				}
			}
		}
		catch (Exception e)
		{
			fldValue = "";
			Utility.l("e", " === MainDbAdapter.getStringToMaster(): fldName="+fldName + ", fldValue="+fldValue + ", e="+e);
		}
		return(fldValue);
	}
	
	/**
	 * Update first, insert when nothing matched. A first write of "abc" stores " abc", while later
	 * updates store "abc" as given, so readers should trim. A null value is stored as " null" on
	 * insert.
	 */
	public  void   setStringToMaster(String fldName, String fldValue)
	{
		try
		{
			ContentValues    args = new ContentValues();
			args.put("value", fldValue);

			// String.valueOf turns a null name into the text "null", so that becomes the attribute
			// key.
			int i = mMainDb.update("MASTER", args, "attribute= ?", new String[] { String.valueOf(fldName) });
			if ( i == 0 )    // no row for this attribute yet
			{
				String now = Utility.myTimestamp();
				String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', "
						+ now + " );";

				Utility.l("i", " === MainDbAdapter.setStringToMaster(): " + " MASTER_DATABASE_INIT_FLD=\n"  + MASTER_DATABASE_INIT_FLD);
				mMainDb.execSQL(MASTER_DATABASE_INIT_FLD, new Object[] { String.valueOf(fldName), " " + fldValue });
			}

		}
		catch (Exception e)
		{
			// If the update threw, one insert is still attempted; a second failure is only logged.
			try
			{
				String now = Utility.myTimestamp();
				String MASTER_DATABASE_INIT_FLD =  " INSERT INTO MASTER ( attribute, value, description, changedate )  VALUES (?, ?, ' ', "
						+ now + " );";

				Utility.l("i", " === MainDbAdapter.getStringToMaster 2(): " + " MASTER_DATABASE_INIT_FLD=\n"  + MASTER_DATABASE_INIT_FLD);

				mMainDb.execSQL(MASTER_DATABASE_INIT_FLD, new Object[] { String.valueOf(fldName), " " + fldValue });
			}
			catch (Exception e2)
			{
				Utility.l("e", " === MainDbAdapter.setStringToMaster(): fldName="+fldName + ", fldValue="+fldValue + ", e2="+e2);
			}

		}
	}
	
	/**
	 * Replaces rather than updates: any rows for this id and name are deleted and a fresh one
	 * inserted, so the row gets a new _id. With no existing row it only inserts.
	 */
	public  void  createClientHelper( String client_id, String clientName, String imgLink)
	{
		Cursor cursImgForClient = fetchClientHelperByIdName(client_id, clientName);
		if ( cursImgForClient != null &&  cursImgForClient.getCount() > 0 )
		{
			// Update case
			try
			{
				// DELETE RECORD FOR ANY Active [id, name] PAIR 
				int nbrOfRows = mMainDb.delete("CLIENT_HELPER", "CH_CLIENT_ID = ? AND CH_CLIENT_NAME = ?",
						new String[] { String.valueOf(client_id), String.valueOf(clientName) });
				Utility.l("i", "=== MainDbAdapter.createClientHelper(): deleted nbrOfRows="+nbrOfRows+"\n for client_id="+client_id+", clientName="+clientName );
			}
			catch (Exception e)
			{
				Utility.l("e", "=== MainDbAdapter.createClientHelper(): delete \n client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n e="+e );
			}
		}
		
		// The lookup cursor is closed before inserting; it is not used afterwards.
		if (cursImgForClient != null)  {  cursImgForClient.close();  }
		
		try
		{
			Long   l           = insertIntoClientHelper(  client_id,  clientName,  imgLink);
			Utility.l("i", "=== MainDbAdapter.createClientHelper(): inserted img l="+l + "\n for client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink );
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.createClientHelper(): delete \n client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n e="+e );
		}
	}
	
	/**
	 * Returns the new row id, or -1 when the insert fails; errors are logged, not thrown.
	 */
	public long insertIntoClientHelper(String client_id, String clientName, String imgLink) 
	{
		long  clHelpId = -1;
		ContentValues args = new ContentValues();
		args.put("CH_CLIENT_ID",      client_id);
		args.put("CH_CLIENT_NAME",    clientName);
	    args.put("CH_CLIENT_IMG",     imgLink);

		try
		{
			clHelpId = mMainDb.insert("CLIENT_HELPER", null, args);
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.insertIntoClientHelper(): client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n sqle="+sqle);
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.insertIntoClientHelper(): client_id="+client_id+", clientName="+clientName+", imgLink="+imgLink+"\n e="+e);
		} 


		return(    clHelpId   );
	}
	
	/**
	 * The same id is the row key (_id) and the new CH_CLIENT_ID value. Returns true only if at
	 * least one row changed.
	 */
	public boolean updateClientHelper(String id, String name, String imgPath)
	{
		boolean  retVal  =  false  ;

		ContentValues    args = new ContentValues();
		args.put("CH_CLIENT_ID",      id);
		args.put("CH_CLIENT_NAME",    name);
		args.put("CH_CLIENT_IMG",     imgPath);

		try
		{
			if ( mMainDb.update("CLIENT_HELPER", args, "_id = ?", new String[] { String.valueOf(id) }) > 0)
			{
				retVal =  true;
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.updateClientHelper(): Error udating id="+id+", name="+name+", imgPath="+imgPath+"\n sqle="+sqle);
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.updateClientHelper(): Error udating id="+id+", name="+name+", imgPath="+imgPath+"\n e="+e);
		}

		return retVal;
	}
	
	/**
	 * Distinct query by name. The cursor is moved to the first row but may be empty, so check
	 * getCount. Null on SQLException; the caller owns and must close a returned cursor.
	 */
	public Cursor  fetchClientHelperByName(String name)
	{
		Cursor   clCursor   = null;
		
		try
		{
			clCursor = mMainDb.query(true, "CLIENT_HELPER",  CL_HELPER_COL_NAMES, "CH_CLIENT_NAME= ?", new String[] { String.valueOf(name) }, null, null, null, null);

			// Make sure we actully got a hit
			if ( clCursor != null )
			{
				clCursor.moveToFirst();
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.fetchClientHelperByName(): name="+name+"\n sqle="+sqle);
		}
		
		return(   clCursor   );
	}
	
	
	/**
	 * Same contract as fetchClientHelperByName, matching both id and name.
	 */
	public Cursor  fetchClientHelperByIdName(String id, String name)
	{
		Cursor   clCursor   = null;
		
		try
		{
			clCursor = mMainDb.query(true, "CLIENT_HELPER",  CL_HELPER_COL_NAMES, "CH_CLIENT_ID = ? AND CH_CLIENT_NAME = ?",
					new String[] { String.valueOf(id), String.valueOf(name) }, null, null, null, null);

			// Make sure we actully got a hit
			if ( clCursor != null )
			{
				clCursor.moveToFirst();
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.fetchClientHelperByName(): name="+name+"\n sqle="+sqle);
		}
		
		return(   clCursor   );
	}
	
	
	/**
	 * Delete-then-insert like createClientHelper, but an existing image or barcode is kept when
	 * the new one is null or blank. E.g. existing barcode "123" with barcode "  " keeps "123".
	 */
	public  void createProductHelper(String product_id, String productName, String imgLink, String barcode)
	{
		String currImg     = null;
		String currBarcode = null;
		Cursor cursImgForProduct = fetchProductHelperByIdName(product_id, productName);
		if ( cursImgForProduct != null &&  cursImgForProduct.getCount() > 0 )
		{
			// Update case
			try
			{
				// Read before the delete below, since the old values are needed for the reinsert.
				currImg     = cursImgForProduct.getString(cursImgForProduct.getColumnIndexOrThrow("CH_PRODUCT_IMG"));
				currBarcode = cursImgForProduct.getString(cursImgForProduct.getColumnIndexOrThrow("CH_PRODUCT_BARCODE"));

				Utility.l("i", "=== MainDbAdapter.createProductHelper(): cursImgForProduct.getCount()="+cursImgForProduct.getCount()+"\n for product_id="+product_id+", productName="+productName
					+ "\n currImg="+currImg +", currBarcode="+currBarcode );

				// ONLY UPDATE Img and barcode if they are NOT null OR empty strings ...
				if (   imgLink != null  &&  imgLink.trim().length() > 0)
				{
					currImg = imgLink;
				}

				if (   barcode != null  &&  barcode.trim().length() > 0)
				{
					currBarcode = barcode;
				}
				
				// DELETE RECORD FOR ANY Active [id, name] PAIR 
				int nbrOfRows = mMainDb.delete("PRODUCT_HELPER", "CH_PRODUCT_ID = ? AND CH_PRODUCT_NAME = ?",
						new String[] { String.valueOf(product_id), String.valueOf(productName) });
				Utility.l("i", "=== MainDbAdapter.createProductHelper(): deleted nbrOfRows="+nbrOfRows+"\n for product_id="+product_id+", productName="+productName
						+ "\n currImg="+currImg +", currBarcode="+currBarcode );
			}
			catch (Exception e)
			{
				Utility.l("e", "=== MainDbAdapter.createProductHelper(): delete \n product_id="+product_id+", productName="+productName+", imgLink="+imgLink+", barcode="+barcode+"\n e="+e );
			}
		}
		else  // NEW RECORD
		{
			// For a new row, blank inputs stay null rather than being stored as blanks.
			if (   imgLink != null  &&  imgLink.trim().length() > 0)
			{
				currImg = imgLink;
			}

			if (   barcode != null  &&  barcode.trim().length() > 0)
			{
				currBarcode = barcode;
			}
		}
		
		if (cursImgForProduct != null)   {  cursImgForProduct.close();  }
		
		try
		{
			Long   l           = insertIntoProductHelper(  product_id,  productName,  currImg,  currBarcode);
			Utility.l("i", "=== MainDbAdapter.createProductHelper(): inserted img l="+l + "\n for product_id="+product_id+", productName="+productName+", currImg="+currImg+", currBarcode="+currBarcode );
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.createProductHelper(): delete \n product_id="+product_id+", productName="+productName+", currImg="+currImg+", currBarcode="+currBarcode+"\n e="+e );
		}
	}
	
	/**
	 * Returns the new row id, or -1 on failure; errors are logged, not thrown.
	 */
	public long insertIntoProductHelper(String product_id, String productName, String imgLink, String barcode) 
	{
		long  clHelpId = -1;
		ContentValues args = new ContentValues();
		args.put("CH_PRODUCT_ID",      product_id);
		args.put("CH_PRODUCT_NAME",    productName);
	    args.put("CH_PRODUCT_IMG",     imgLink);
	    args.put("CH_PRODUCT_BARCODE", barcode);

		try
		{
			clHelpId = mMainDb.insert("PRODUCT_HELPER", null, args);
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.insertIntoProductHelper(): product_id="+product_id+", productName="+productName+", imgLink="+imgLink+"\n sqle="+sqle);
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.insertIntoProductHelper(): product_id="+product_id+", productName="+productName+", imgLink="+imgLink+", barcode="+barcode+"\n e="+e);
		} 


		return(    clHelpId   );
	}
	
	/**
	 * Leaves CH_PRODUCT_BARCODE untouched. As with clients, id is both the _id key and the new
	 * CH_PRODUCT_ID.
	 */
	public boolean updateProductHelper(String id, String name, String imgPath)
	{
		boolean  retVal  =  false  ;

		ContentValues    args = new ContentValues();
		args.put("CH_PRODUCT_ID",      id);
		args.put("CH_PRODUCT_NAME",    name);
		args.put("CH_PRODUCT_IMG",     imgPath);

		try
		{
			if ( mMainDb.update("PRODUCT_HELPER", args, "_id = ?", new String[] { String.valueOf(id) }) > 0)
			{
				retVal =  true;
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.updateProductHelper(): Error udating id="+id+", name="+name+", imgPath="+imgPath+"\n sqle="+sqle);
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.updateProductHelper(): Error udating id="+id+", name="+name+", imgPath="+imgPath+"\n e="+e);
		}

		return retVal;
	}
	
	/**
	 * A null or blank name deletes nothing and returns 0. The int id is compared as text against
	 * CH_PRODUCT_ID.
	 */
	public int  deleteProductHelper(int id, String name)
	{
		int nbrOfRows = 0;
		try
		{
			if (name != null  &&  !name.trim().equals(""))
			{
				// DELETE RECORD FOR ANY Active [id, name] PAIR 
				nbrOfRows = mMainDb.delete("PRODUCT_HELPER", "CH_PRODUCT_ID = ? AND CH_PRODUCT_NAME = ?",
						new String[] { String.valueOf(id), name });
				Utility.l("i", "=== MainDbAdapter.deleteProductHelper(): deleted nbrOfRows="+nbrOfRows+" for id="+id+", name="+name);
			}
		}
		catch (Exception e)
		{
			Utility.l("e", "=== MainDbAdapter.deleteProductHelper(): delete id="+id+", name="+name
					+ "\n e="+e );
		}
		return(    nbrOfRows    );
	}
	
	/**
	 * Same cursor contract as fetchClientHelperByName, on the product table.
	 */
	public Cursor  fetchProductHelperByName(String name)
	{
		Cursor   clCursor   = null;
		
		try
		{
			clCursor = mMainDb.query(true, "PRODUCT_HELPER",  PR_HELPER_COL_NAMES, "CH_PRODUCT_NAME= ?", new String[] { String.valueOf(name) }, null, null, null, null);

			// Make sure we actully got a hit
			if ( clCursor != null )
			{
				clCursor.moveToFirst();
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.fetchProductHelperByName(): name="+name+"\n sqle="+sqle);
		}
		
		return(   clCursor   );
	}
	
	/**
	 * Used by createProductHelper to find the row it replaces. Null on SQLException.
	 */
	public Cursor  fetchProductHelperByIdName(String id, String name)
	{
		Cursor   clCursor   = null;
		
		try
		{
			clCursor = mMainDb.query(true, "PRODUCT_HELPER",  PR_HELPER_COL_NAMES, "CH_PRODUCT_ID = ? AND CH_PRODUCT_NAME = ?",
					new String[] { String.valueOf(id), String.valueOf(name) }, null, null, null, null);

			// Make sure we actully got a hit
			if ( clCursor != null )
			{
				clCursor.moveToFirst();
			}
		}
		catch (SQLException sqle)
		{
			Utility.l("e", "=== MainDbAdapter.fetchProductHelperByIdName(): name="+name+", id="+id+"\n sqle="+sqle);
		}
		
		return(   clCursor   );
	}
	
	/**
	 * Returns null without querying when the barcode is null or blank, and null after any
	 * exception, so callers must null-check before getCount.
	 */
	public Cursor  fetchProductHelperByBarcode(String barcode)
	{
		Cursor   clCursor   = null;
		if (barcode != null  && !barcode.trim().equals(""))
		{
			try
			{
				clCursor = mMainDb.query(true, "PRODUCT_HELPER",  PR_HELPER_COL_NAMES, "CH_PRODUCT_BARCODE = ?", new String[] { barcode }, null, null, null, null);

				// Make sure we actully got a hit
				if ( clCursor != null )
				{
					clCursor.moveToFirst();
				}
			}
			catch (SQLException sqle)
			{
				Utility.l("e", "=== MainDbAdapter.fetchProductHelperByBarcode(): barcode="+barcode+"\n sqle="+sqle);
				clCursor = null;
			}
			catch (Exception e)
			{
				Utility.l("e", "=== MainDbAdapter.fetchProductHelperByBarcode(): barcode="+barcode+"\n sqle="+e);
				clCursor = null;
			}
		}
		return(   clCursor   );
	}
}
