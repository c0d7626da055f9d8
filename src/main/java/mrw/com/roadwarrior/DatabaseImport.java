/*
 * Imports data files into the app: CSV or TSV files go row by row into database tables through
 * MainDbAdapter, QuickBooks IIF files are read into a string grid, and a notes file yields its
 * first line. Both parseInputString overloads split a line on a one-character delimiter and reset
 * colNbr, so callers must read colNbr right after the parse whose width they want. The CSV path
 * parses a header line first, checks it and creates the target table, then inserts each following
 * line. The IIF importers parse each line into a row of newTable, keep only the header and data
 * records, and then copy them into importedTable without the record-type column.
 */
package mrw.com.roadwarrior;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Parser state lives in fields shared across calls: colNbr holds the field count of the last
 * parsed line, and newTable keeps rows from earlier IIF imports until later imports clear and
 * overwrite them row by row.
 */
class DatabaseImport 
{

	/**
	 * The two-argument parse does not count a blank last field, but the three-argument parse
	 * counts every field, so "a\tb\t" gives 2 in the first and 3 in the second.
	 */
	private int colNbr = 0;
	/**
	 * Starts at 10000 rows of 100 columns and only grows, through ensureTableCapacity; a row is
	 * cleared only when a new line is parsed into it.
	 */
	String[][] newTable;                             // for all columns, including not needed 
	/**
	 * Each IIF importer resets this to null first, so a missing file or a file without the header
	 * record leaves it null.
	 */
	String[][] importedTable;                        // for needed columns only
	String[][] allQBColumns;
	/**
	 * Filled after the product table is created and passed with every product row insert.
	 */
	String [] realProductColumnNames;

	public DatabaseImport()
	{
		// Allocated once per instance; larger files make ensureTableCapacity grow it.
		newTable = new String[10000][100];
	}

	/**
	 * Dispatches on a three-letter format compared case-insensitively, so "IIF" and "iif" both
	 * work. For iif the customer importer always runs whatever tableName is, and the result goes
	 * only into importedTable, so the returned string stays "". Only the CSV/TSV branch and an
	 * unsupported three-letter format put text in the return value.
	 */
	public String importData(String tableName, String path, String format, Context cont)
	{
		String x ="";
		// Only a null format stops here; a null tableName goes on, and importFileCSV then returns
		// "No table name".
		if(tableName == null || format == null)
			Utility.l("e", "=== DatabaseImport.importData(): error in params: tableName=" + tableName + ", format=" + format); 
		if(format == null)
			return x;
        
		// A format of any other length, such as "json", skips every branch and returns "" with no
		// unsupported-format message.
		if(format.length() == 3)
		{
			if(format.equalsIgnoreCase("iif"))
			{
				importedTable = import_QBCustomer_IIF(tableName, path);
			}
			else if(format != null && format.equalsIgnoreCase("csv"))
			{
				importedTable = new String[2][2];
				x = importFileCSV(tableName, path, format, cont);
			}
			else if(format != null && format.equalsIgnoreCase("tsv"))
			{
				importedTable = new String[2][2];
				x = importFileCSV(tableName, path, format, cont);
			}
			else if(format != null && format.equalsIgnoreCase("xml"))
			{
				importedTable = importFileXML(tableName, format);
			} 
			else
			{
				x = "format='" + format + "' does not support at this time. Supported formats: 'csv', 'tsv', 'iif' and 'xml'";
				Utility.l("e", "=== DatabaseImport.importData(): format='" + format + "' does not support at this time. Supported formats: 'csv' and 'xml'"); 
			}

		}
        Utility.l("i", "=== DatabaseImport.importData(): x=" +x); 
		return x;
 	}

	/**
	 * Returns null when every line was imported, when the file is empty, or when path is null;
	 * otherwise it returns a message starting "Import fail" or naming the failing record. Any
	 * tableName other than client, product, vendor or document creates no table and inserts no
	 * rows, but the file is still read to the end and null is returned.
	 */
	public String importFileCSV(String tableName, String path, String format, Context cont)
	{
		importedTable = null;
		String importMsg = null;
		// Checked before the adapter is opened, so there is nothing to close on this exit.
		if(tableName == null)
			return "Import fail.\n" + "No table name.";
		String [] importedTableRow;
		boolean validImport;
	
		MainDbAdapter mMainDbHelper;

		// The finally block closes the adapter on every exit from the try, including the
		// table-creation failures that return without closing it themselves.
		mMainDbHelper = new MainDbAdapter(cont);
		mMainDbHelper.open();
		BufferedReader buf = null;
		try
		{
			if(path != null)
			{
				File f = new File(path);
				FileInputStream fileIS = new FileInputStream(f);
				buf = new BufferedReader(new InputStreamReader(fileIS));
				String readString = new String(); 
				long dbRowId;
				int lineNbr = 0;
				String separator = ",";

				// The first line is the header. If the file is empty this is null, the header
				// block is skipped, and the data loop's first read also gets null and returns
				// null.
				readString = buf.readLine();
				if(readString != null)
				{

					// The comparison is case-sensitive: only lowercase "tsv" selects a tab, and
					// any other format keeps the comma.
					if(format.equals("tsv"))
						separator = "\t";
					// The returned array has at least 150 slots, so indexing parsedLine up to
					// colNbr cannot go out of range.
					String [] parsedLine = parseInputString(readString, separator);
					Utility.l("i", "DatabaseImport. readString=" + readString + "; separator=" + separator);

					importedTableRow = new String[colNbr];

					validImport = false;
					// Document imports have fixed columns, so only the other tables need the
					// header check.
					if(tableName == null || !tableName.equalsIgnoreCase("document"))
					{
						for(int j=0; j < colNbr; j++)
						{
							// The test ignores case and surrounding spaces, so a header cell "
							// name " is accepted.
							String colNameForTest = parsedLine[j]; 
							Utility.l("i", "DatabaseImport. check for NAME. 1. colNameForTest=" + colNameForTest);
							if(colNameForTest == null)
								colNameForTest = " ";
							else
								colNameForTest = colNameForTest.toUpperCase();
							Utility.l("i", "DatabaseImport. check for NAME. 2. colNameForTest=" + colNameForTest);
							if (colNameForTest.trim().equals("NAME")) // Make sure that imported file has mandatory column with NAME
							{	
								Utility.l("i", "DatabaseImport. check for NAME. 3. colNameForTest=" + colNameForTest);
								validImport = true; 
								break;  
							}
						}   
					}
					else
						validImport = true; 
					if(!validImport)
					{
						Utility.l("e", " === DatabaseImport().importFileCSV: tableName=" + tableName + "Imported file does not have mandatory column with name 'NAME' " + "\nImport fail."); 
						if(mMainDbHelper != null)
							mMainDbHelper.close();
						importMsg = "Import fail.\n" + "Imported file='" + tableName + "' does not have mandatory column with name 'NAME'.";
						return importMsg;
					}
					// These header names become the column names passed to the create_CUST_* call
					// below.
					for(int i=0; i < colNbr; i++)
					{
						importedTableRow[i] = parsedLine[i];
						Utility.l("i", "DatabaseImport. importedTableRow[" + i + "]= " + importedTableRow[i]);
					}

					if(tableName.equalsIgnoreCase("client"))
					{
						if(!mMainDbHelper.create_CUST_Client_Table(importedTableRow))
						{
							importMsg = "Import fail.\n" + "Imported file='" + tableName + "' Error while creating table.";
							return importMsg;
						}
					}
					else if(tableName.equalsIgnoreCase("product"))
					{
						if(!mMainDbHelper.create_CUST_Product_Table(importedTableRow))
						{
							importMsg = "Import fail.\n" + "Imported file='" + tableName + "' Error while creating table.";
							return importMsg;
						}
						realProductColumnNames = mMainDbHelper.getRealProductColumnNames();
					}
					else if(tableName.equalsIgnoreCase("vendor"))
					{
						if(!mMainDbHelper.create_CUST_Vendor_Table(importedTableRow))
						{
							importMsg = "Import fail.\n" + "Imported file='" + tableName + "' Error while creating table.";
							return importMsg;
						}
					}
					else if(tableName.equalsIgnoreCase("document"))
					{
						// The order table is created without the header; data rows are mapped by
						// position further down.
						mMainDbHelper.createOrderTable();
					}	
				}

				// Data rows after the header row; stops on end of file or on a failed insert
				boolean needDecrypt = false;  
				// The loop ends in three ways: end of file returns importMsg (still null on
				// success), a document row that fails to parse returns a format error, and an
				// insert that returns -1 breaks out to the failure message below.
				while (true)
				{
					readString = buf.readLine();
					if(readString == null)
					{
						if(mMainDbHelper != null)
							mMainDbHelper.close();
						return importMsg;
					}
					// This parse resets colNbr to this line's own field count, so newRow and the
					// product insert follow each data line's width, not the header's.
					String [] parsedLine = parseInputString(readString, separator);
					// Counts data lines from 1, so record # 1 in a message is the first line after
					// the header.
					lineNbr++;
					dbRowId = 0;
					String [] newRow = new String[colNbr];

                    if(needDecrypt)
                    {
					for(int j=0; j < colNbr; j++)
					{
						String x = parsedLine[j];

						 if(parsedLine[j] != null)
						 {
							 try
							 {
								 if(parsedLine[j].trim().equals(""))
									 x = "";
								 else
									 x = MyCrypt.decrypt("CRYPT_KEY_PLACEHOLDER", parsedLine[j]);
							 }
							 catch (Exception e) 
							 {
								Utility.l("e", " === DatabaseImport().importFileCSV: decryption error lineNbr=" + lineNbr +  parsedLine[j] +"x="+ x + "\ne="+ e); 
								importMsg = "Import fail. Decryption error record# " + lineNbr;
								if(mMainDbHelper != null)
									mMainDbHelper.close();
								return importMsg;
							 
							 }
						 }
						 else
						 {
							 x = "";
						}
						newRow[j] = x;
					}
                	}
                    else
                    {
    					// Copies the raw fields; a field past the end of this line reads as null
    					// from the parsed array.
    					for(int j=0; j < colNbr; j++)
        					newRow[j] = parsedLine[j];

                    }
					if(tableName.equalsIgnoreCase("client"))
					{
						dbRowId = mMainDbHelper.createClient_CUST(newRow);
					} else
					if(tableName.equalsIgnoreCase("product"))
					{
						dbRowId = mMainDbHelper.createProduct_CUST(realProductColumnNames, newRow, colNbr);
					} else
					if(tableName.equalsIgnoreCase("vendor"))
					{
						dbRowId = mMainDbHelper.createVendor_CUST(newRow);
					} else
					if(tableName.equalsIgnoreCase("document"))
					{
						try
						{
							// A non-numeric first field raises NumberFormatException, which lands
							// in the same catch and ends the import with a format error.
							int docNbr = Integer.parseInt(newRow[0]);                           // Order NBR
							dbRowId = mMainDbHelper.insertOrderProdField("CUSTOM_ORDER", docNbr, newRow[1], newRow[2], newRow[3], newRow[4], newRow[5], newRow[6]); 
						}
						catch (Exception e) 
						{
							Utility.l("e", "readString=" + readString);
							// A short row has fewer than seven fields, so the row is logged whole.
							Utility.l("e", " === DatabaseImport().importFileCSV: tableName=" + tableName + ", newRow=" + Arrays.toString(newRow) + ", e="+ e);
							
							if(mMainDbHelper != null)
								mMainDbHelper.close();
							importMsg = "Import fail.\n" + "Imported file='" + tableName + "' format error.";
							return importMsg;
						}
					}					
					// A -1 from the adapter stops the import: later lines are not read, and rows
					// already inserted stay in the table.
					if(dbRowId == -1)
					{
						importMsg = "Imported file='" + tableName + "'.";
						break;
					}
				} 

				if(mMainDbHelper != null)
				{
					mMainDbHelper.close();
				} 
				// For example, a failed insert on the third data line of a client file gives
				// "Imported file='client'. Import fail on record # 3".
				importMsg += " Import fail on record # " + lineNbr;  
				Utility.l("e", " === DatabaseImport().importFileCSV: tableName=" + tableName + ", Import fail on record # " + lineNbr);
				return importMsg;
			}
			else
			{
				// With a null path nothing is read, and after the finally block the method returns
				// null.
				Utility.l("i", "=== DatabaseImport.importFileCSV(): format error format=" + format);
			}
		}
		catch (FileNotFoundException fnfE) 
		{
			Utility.l("e", "=== DatabaseImport.importFileCSV(): e=" + fnfE);
			fnfE.printStackTrace();
			importMsg = "Import fail.\n" + "Imported file='" + tableName + "'. File Not found.";
			return importMsg;
		}
		catch (IOException ioeE) 
		{
			Utility.l("e", "=== DatabaseImport.importFileCSV(): e=" + ioeE);
			ioeE.printStackTrace();
			importMsg = "Import fail.\n" + "Imported file='" + tableName + "'. Input exception.";
			return importMsg;
		}
		finally
		{	closeReader(buf);
			if(mMainDbHelper != null)
			{
				mMainDbHelper.close();
			}           
		}
		// Reached only on the null-path branch.
		return null;
	} 


	/************************************************************************************/
	public String importFileTXT(String textName, String path)
	{
		// Returns null unless textName is exactly "notes" and both arguments are non-null; a read
		// error also returns null.
		String returnNotes = null;
		String readString = null;

		if(textName != null && path != null)
		{
			if(textName.equals("notes") )
			{
				BufferedReader buf = null;
				try
				{
					File f = new File(path);
					FileInputStream fileIS = new FileInputStream(f);
					buf = new BufferedReader(new InputStreamReader(fileIS));

					// Only the first line is kept; an empty file yields null.
					readString = buf.readLine();
				}
				catch (FileNotFoundException fnfE) 
				{
					Utility.l("e", "=== DatabaseImport.importFileTXT(): e=" + fnfE);
					fnfE.printStackTrace();
				}
				catch (IOException ioeE) 
				{
					Utility.l("e", "=== DatabaseImport.importFileTXT(): e=" + ioeE);
					ioeE.printStackTrace();
				}
				finally
				{
					closeReader(buf);
				}
				returnNotes = readString;
			}
		}
		return returnNotes;
	}

	/**
	 * tableName is only logged. Lines before the "!CUST" header are all parsed into row 0 and
	 * overwritten, and lineNbr moves on only for the header and for CUST lines, so any other
	 * record is overwritten by the next line. Example: "!CUST\tNAME\tPHONE", "CUST\tAcme\t555",
	 * "!ENDCUST", "CUST\tBee\t777" ends with lineNbr 3 and a 3x2 result:
	 * {NAME,PHONE},{Acme,555},{Bee,777}.
	 */
	public String [][] import_QBCustomer_IIF(String tableName, String path)
	{
		importedTable = null;

		Utility.l("i", " === DatabaseImport.import_QBCustomer_IIF(): tableName=" +tableName + ",\n path=" + path);

		if(path != null)
		{
			BufferedReader buf = null;
			try
			{
				File f = new File(path);
				FileInputStream fileIS = new FileInputStream(f);
				buf = new BufferedReader(new InputStreamReader(fileIS));
				String readString = new String(); 
				int lineNbr, qbColNbr;
				boolean headerRecord;
				lineNbr = 0;
				headerRecord = true;
				qbColNbr = 0;
				while (true)
				{
					readString = buf.readLine();
					if(readString == null)
						break;
					parseInputString(readString, lineNbr, "\t"); 

					if(headerRecord)
					{
						if(newTable[lineNbr][0] != null && newTable[lineNbr][0].equals("!CUST"))
						{
							headerRecord = false;
							// The header width minus the record-type column; "!CUST\tNAME\tPHONE"
							// gives 3 - 1 = 2.
							qbColNbr = colNbr - 1;
							lineNbr++;
						}
						continue;
					}

					if(newTable[lineNbr][0] != null && newTable[lineNbr][0].equals("CUST"))
					{
						lineNbr++;
					}
				}
				// Null when no header was found, or when the header has only its record-type
				// field; the finally block still closes the reader.
				if(qbColNbr <= 0)
					return null;
				importedTable = new String [lineNbr][qbColNbr];
				for(int i=0; i < lineNbr; i++)
				{
					if(newTable[i][0] != null && (newTable[i][0].equals("!CUST") || newTable[i][0].equals("CUST")))
					{
						for(int j=0; j < qbColNbr; j++)
						{
							// A data row shorter than the header gives null cells, because the
							// parse cleared its row; fields beyond the header width are dropped.
							importedTable[i][j] = (j + 1 < newTable[i].length) ? newTable[i][j+1] : null;
						}
					}
				} 
			}
			catch (FileNotFoundException fnfE) 
			{
				Utility.l("e", " === DatabaseImport.import_QBCustomer_IIF(): e=" + fnfE);
				fnfE.printStackTrace();
			}
			catch (IOException ioeE) 
			{
				Utility.l("e", " === DatabaseImport.import_QBCustomer_IIF(): e=" + ioeE);
				ioeE.printStackTrace();
			}
			finally
			{
				closeReader(buf);
			}
		}
		return importedTable;
	}

	/* Input is a tab-separated QuickBooks IIF file: the header line starts with !INVITEM,
	 * data lines start with INVITEM. Other record types are skipped.
	 */
	public String[][] import_QBProduct_IIF(String tableName, String path)
	{
		// Same steps as the customer importer, with the product record types; with no "!INVITEM"
		// line it returns null.
		importedTable = null;

		Utility.l("i", " === DatabaseImport.import_QBProduct_IIF(): tableName=" +tableName + ",\n path=" + path);

		if(path != null)
		{
			BufferedReader buf = null;
			try
			{
				File f = new File(path);
				FileInputStream fileIS = new FileInputStream(f);
				buf = new BufferedReader(new InputStreamReader(fileIS));
				String readString = new String(); 
				int lineNbr, qbColNbr;
				boolean headerRecord;
				lineNbr = 0;
				headerRecord = true;
				qbColNbr = 0;
				while (true)
				{
					readString = buf.readLine();
					if(readString == null)
						break;
					parseInputString(readString, lineNbr, "\t"); 

					if(headerRecord)
					{
						if(newTable[lineNbr][0] != null && newTable[lineNbr][0].equals("!INVITEM"))
						{
							headerRecord = false;
							// Example: "!INVITEM\tNAME\tPRICE\tDESC" gives 4 - 1 = 3 output
							// columns.
							qbColNbr = colNbr - 1;
							lineNbr++;

						}
						continue;
					}

					if(newTable[lineNbr][0] != null && newTable[lineNbr][0].equals("INVITEM"))
					{
						lineNbr++;
					}
				}
				if(qbColNbr <= 0)
					return null;
				importedTable = new String [lineNbr][qbColNbr];
				for(int i=0; i < lineNbr; i++)
				{
					if(newTable[i][0] != null && (newTable[i][0].equals("!INVITEM") || newTable[i][0].equals("INVITEM")))
					{
						for(int j=0; j < qbColNbr; j++)
						{
							importedTable[i][j] = (j + 1 < newTable[i].length) ? newTable[i][j+1] : null;
						}
					}
				} 
			}
			catch (FileNotFoundException fnfE) 
			{
				Utility.l("e", " === DatabaseImport.import_QBProduct_IIF(): e=" + fnfE);
				fnfE.printStackTrace();
			}
			catch (IOException ioeE) 
			{
				Utility.l("e", " === DatabaseImport.import_QBProduct_IIF(): e=" + ioeE);
				ioeE.printStackTrace();
			}
			finally
			{
				closeReader(buf);
			}
		}
		return importedTable;
	}


	/**
	 * Same steps as the customer importer, keyed on "!VEND" for the header and "VEND" for data
	 * lines; with no header it returns null.
	 */
	public String[][] import_QBVendor_IIF(String tableName, String path)
	{
		importedTable = null;

		Utility.l("i", " === DatabaseImport.import_QBVendor_IIF(): tableName=" +tableName + ",\n path=" + path);

		if(path != null)
		{
			BufferedReader buf = null;
			try
			{
				File f = new File(path);
				FileInputStream fileIS = new FileInputStream(f);
				buf = new BufferedReader(new InputStreamReader(fileIS));
				String readString = new String(); 
				int lineNbr, qbColNbr;
				boolean headerRecord;
				lineNbr = 0;
				headerRecord = true;
				qbColNbr = 0;
				while (true)
				{
					readString = buf.readLine();
					if(readString == null)
						break;
					parseInputString(readString, lineNbr, "\t"); 

					if(headerRecord)
					{
						if(newTable[lineNbr][0] != null && newTable[lineNbr][0].equals("!VEND"))
						{
							headerRecord = false;
							qbColNbr = colNbr - 1;
							lineNbr++;

						}
						continue;
					}

					if(newTable[lineNbr][0] != null && newTable[lineNbr][0].equals("VEND"))
					{
						lineNbr++;
					}
				}
				if(qbColNbr <= 0)
					return null;
				importedTable = new String [lineNbr][qbColNbr];
				for(int i=0; i < lineNbr; i++)
				{
					if(newTable[i][0] != null && (newTable[i][0].equals("!VEND") || newTable[i][0].equals("VEND")))
					{
						for(int j=0; j < qbColNbr; j++)
						{
							importedTable[i][j] = (j + 1 < newTable[i].length) ? newTable[i][j+1] : null;
						}
					}
				} 
			}
			catch (FileNotFoundException fnfE) 
			{
				Utility.l("e", " === DatabaseImport.import_QBVendor_IIF(): e=" + fnfE);
				fnfE.printStackTrace();
			}
			catch (IOException ioeE) 
			{
				Utility.l("e", " === DatabaseImport.import_QBVendor_IIF(): e=" + ioeE);
				ioeE.printStackTrace();
			}
			finally
			{
				closeReader(buf);
			}
		}
		return importedTable;
	}



	/**
	 * Splits with indexOf, so the delimiter is matched literally rather than as a regex, and each
	 * step advances past one character only, which fits the single-character "," and "\t" used by
	 * the callers. Example: "a,,b" gives {"a","","b"} with colNbr 3, and "a,b," gives {"a","b",""}
	 * with colNbr 2.
	 */
	public String[] parseInputString(String readString, String delimiter)
	{
		int position ;
		colNbr = 0; 
        String s = new String(readString);
        // An apostrophe inside a field causes problems during DB insert,
        // so it is replaced with " ` ".
		s = s.replaceAll("'", "`");
		// Counting fields first lets the array hold a line of more than 150 fields; shorter lines
		// still get 150 slots, with null beyond the last field.
		int fieldCount = 1;
		int idx = s.indexOf(delimiter);
		while (idx >= 0)
		{
			fieldCount++;
			idx = s.indexOf(delimiter, idx + 1);
		}
		String [] result = new String[Math.max(150, fieldCount)];
			
		while (true)
		{
			position = s.indexOf(delimiter);
			if(position < 0)
			{
				result[colNbr] = s; 
				
				// A blank last field is still stored but is not counted, so callers that loop to
				// colNbr skip it.
				if(result[colNbr] != null && !(result[colNbr].trim()).equals(""))
				{
					Utility.l("i", " === DatabaseImport.parseInputString(): "  + " colNbr=" + colNbr + ",result[colNbr]=" + result[colNbr]);
					colNbr++;
				}
				break;
			}
			result[colNbr] = s.substring(0, position); 
			s = s.substring(position+1);
 
			colNbr++;
		}
		return result; 
	}

	// Splits one line into row lineNbr of newTable
	public void parseInputString(String readString, int lineNbr, String delimiter)
	{
		// The row must exist before Arrays.fill, which would fail on a row slot that is still
		// null.
		ensureTableCapacity(lineNbr, 0);
		// Clears cells left by a longer line parsed into this row before, since the IIF importers
		// reuse the same row for skipped records.
		Arrays.fill(newTable[lineNbr], null);
		int position ;
		// Unlike the two-argument overload, apostrophes are kept and a blank last field is
		// counted.
		colNbr = 0; 
		while (true)
		{
			position = readString.indexOf(delimiter);
			// Called before each write, because a line can have more fields than the row's current
			// length.
			ensureTableCapacity(lineNbr, colNbr);
			if(position < 0)
			{
				newTable[lineNbr][colNbr] = readString; 
				colNbr++;
				break;
			}
			newTable[lineNbr][colNbr] = readString.substring(0, position); 
			readString = readString.substring(position+1);
			colNbr++;
		}
	} 

	/**
	 * Grows by doubling but never to less than the index needed, so with 10000 rows, lineNbr 10000
	 * grows the table to 20000. Arrays.copyOf leaves the new outer slots null, which the second
	 * check fills with rows of at least 100 columns.
	 */
	private void ensureTableCapacity(int lineNbr, int colIndex)
	{
		if(lineNbr >= newTable.length)
			newTable = Arrays.copyOf(newTable, Math.max(lineNbr + 1, newTable.length * 2));
		if(newTable[lineNbr] == null)
			newTable[lineNbr] = new String[Math.max(colIndex + 1, 100)];
		if(colIndex >= newTable[lineNbr].length)
			newTable[lineNbr] = Arrays.copyOf(newTable[lineNbr], Math.max(colIndex + 1, newTable[lineNbr].length * 2));
	}

	/**
	 * Close errors are logged and not rethrown, so a finally block that calls this cannot replace
	 * the import's own result.
	 */
	private void closeReader(BufferedReader buf)
	{
		if(buf == null)
			return;
		try
		{
			buf.close();
		}
		catch (IOException e)
		{
			Utility.l("e", "=== DatabaseImport.closeReader(): e=" + e);
		}
	}

	public String[][] importFileXML(String tableName, String format)
	{
		return null;
	}

}
