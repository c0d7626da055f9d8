/*
 * Loads delimited text files from external storage into String[][] tables. importData picks a
 * reader from a three-letter format. Each reader splits every line into a row of the reused
 * newTable grid through parseInputString, which leaves the field count in colNbr, and then copies
 * the filled part into a right-sized importedTable that is both stored and returned. The IIF
 * reader keeps only the !CUST header and the CUST records after it, dropping their tag column.
 * newTable, colNbr and importedTable are shared by every call, so one import must end before
 * another starts.
 */
package mrw.com.roadwarrior;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

class DBQuickBooksFileProcess 
{
	
	private static final String COMMA_SEPARATOR = ",";
	private static final String TAB_SEPARATOR = "\t";
	/**
	 * Field count of the line parsed most recently. The import loops read it right after each
	 * parseInputString call, before the next line overwrites it.
	 */
	private int colNbr = 0;
    /**
     * Scratch grid reused by every import; each row is cleared before it is parsed. It starts with
     * 1000 rows and grows for longer files. A line with more than 200 fields throws
     * ArrayIndexOutOfBoundsException, which the import methods do not catch.
     */
    String[][] newTable = new String[1000][200]; 
    /**
     * Result of the last import. Each import method resets it to null first, so a missing file or
     * read error returns null rather than an older table.
     */
    String[][] importedTable;
    
    public DBQuickBooksFileProcess()
	{
    	
	}
	
	public void create_QBCustimer_Client_CUST(MainDbAdapter mMainDbHelper, String[][] importedTable)
	{
		if (mMainDbHelper == null || importedTable == null || importedTable.length <= 0)
		{
			Utility.l("e", "=== QuickBooksFileProcess.create_QBCustimer_Client_CUST(): " +
							"importedTable[][] not exists or is empty. importedTable= " + 
		    				importedTable + "\nor DB connection mMainDbHelper not exists. mMainDbHelper=" + mMainDbHelper );
			return;
		}

		// Only row 0 is passed. For an IIF import it holds the header fields after the !CUST tag;
		// for a CSV import it is the file's first line.
		mMainDbHelper.create_CUST_Client_Table(importedTable[0]);
	}

	
	// all columns from QB
	String[][] allQBColumns;
	
	public  static final String QB_CLIENT_COL_NAME_CL_NAME = "NAME";
	public  static final String QB_CLIENT_COL_NAME_EMAIL = "EMAIL";
	public  static final String QB_CLIENT_COL_NAME_BILL_ADDR = "BADDR";
	public  static final String QB_CLIENT_COL_NAME_SHIP_ADDR = "SADDR";
	public  static final String QB_CLIENT_COL_NAME_PHINE = "PHONE";
	public  static final String QB_CLIENT_COL_NAME_IMG_ID = "IMGID";
			
	public  static final String QB_PRODUCT_COL_NAME_PR_NAME = "NAME";

	public String[][] importData(String tableName, String format)
	{
		String[][] importedTable = null;
		
		// Bad parameters are only reported, and a null format then skips every branch below and
		// returns null.
		if (tableName == null || format == null)
		{
			Utility.l("e", "=== DatabaseImport.importData(): error in params: tableName=" + tableName + ", format=" + format);
		}
	 	
		// Formats match case-insensitively, and any other value returns null. csv and tsv share
		// one method, which picks the delimiter from format.
		if (format != null && format.length() == 3)
		{
			if (format.equalsIgnoreCase("iif"))
			{
				importedTable = import_QBCustomer_IIF();
			}
			else if (format != null && format.equalsIgnoreCase("csv"))
			{
				importedTable = importFileCSV(tableName, format);
			}
			else if (format != null && format.equalsIgnoreCase("tsv"))
			{
				importedTable = importFileCSV(tableName, format);
			}
			else if (format != null && format.equalsIgnoreCase("xml"))
			{
				importedTable = importFileXML(tableName, format);
			}
		}
		
		return importedTable;
	 }
	
	 public String[][] importFileXML(String tableName, String format)
	 {
			
			return null;
	 }
	 
	 public String[][] importFileCSV(String tableName, String format)
	 {
		    importedTable = null;
		    
			try 
			{
				
				String dir = Environment.getExternalStorageDirectory().toString();
				Utility.l("i", "=== DatabaseImport.importFileCSV(): dir=" + dir +  ";" );

				File f = new File("/sdcard/export_4_" + tableName + ".csv");
				FileInputStream fileIS = new FileInputStream(f);
				BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
				int maxColNbr = 0;
				String delimiter = format != null && format.equalsIgnoreCase("tsv") ? TAB_SEPARATOR : COMMA_SEPARATOR;
				try
				{
				String readString = new String(); 
				int lineNbr = 0;
				
				do 
				{
					readString = buf.readLine();
					
					if (readString == null) 
					{ 
						break;									
					}

					Utility.l("i", " === DatabaseImport.importFileCSV(): line=" + lineNbr + " " + readString);
					parseInputString(readString, lineNbr, delimiter);
					// Rows may differ in length, and the widest one sets the output width. For
					// lines a,b,c and d,e, maxColNbr is 3 and row 1, column 2 stays null, because
					// each row was cleared before parsing.
					if (colNbr > maxColNbr)
					{
						maxColNbr = colNbr;
					}
					
					lineNbr++;
				} while (true);
				
				// need to create correct size of returned array
				importedTable = new String[lineNbr][maxColNbr]; 
				// Width comes from maxColNbr, the largest field count of any line parsed.
				for (int i = 0; i < lineNbr; i++)
				{
					for (int j = 0; j < maxColNbr; j++)
					{
						importedTable[i][j] = newTable[i][j];
					}
				}
				}
				finally
				{
					buf.close();
				}
			} catch (FileNotFoundException fnfE) {
				Utility.l("e", "=== DatabaseImport.importFileCSV(): e=" + fnfE);
				fnfE.printStackTrace();
			} catch (IOException ioeE) {
				Utility.l("e", "=== DatabaseImport.importFileCSV(): e=" + ioeE);
				ioeE.printStackTrace();
			}
			
			return importedTable;
	 }
	  
	  public String[][] import_QBCustomer_IIF()    // is tab separator
	  {
		  importedTable = null;
			
			try 
			{
				
				String dir = Environment.getExternalStorageDirectory().toString();
				Utility.l("i", "=== DatabaseImport.import_QBCustomer_IIF(): dir=" + dir +  ";" );
			    
				File f = new File(dir + "/Customer1" + ".iif");
				FileInputStream fileIS = new FileInputStream(f);
				BufferedReader buf = new BufferedReader(new InputStreamReader(fileIS));
				try
				{
				String readString = new String(); 
				int lineNbr = 0;
				boolean headerRecord = true;
				int qbColNbr = 0;
				
				do 
				{
					 readString = buf.readLine();
					
					if (readString == null) 
					{ 
						break;									
					}

					Utility.l("i", " === DatabaseImport.import_QBCustomer_IIF(): line=" + lineNbr + " " + readString);
					parseInputString(readString, lineNbr, TAB_SEPARATOR);
					
					// Until a !CUST line is seen, lineNbr stays 0, so earlier lines are parsed
					// into row 0 and overwritten, and the header lands in row 0. After that, only
					// CUST lines advance lineNbr, and any other line is overwritten by the next
					// one.
					if (headerRecord)
					{
						if (newTable[lineNbr][0] != null 
								&& newTable[lineNbr][0].equals("!CUST") ) 
						{
							headerRecord = false;
							// The first field is the record tag, so it is not counted: !CUST,
							// NAME, EMAIL gives colNbr 3 and qbColNbr 2.
							qbColNbr = colNbr - 1;
							lineNbr++;
						}
					}
					else
					{
						if (newTable[lineNbr][0] != null 
								&& newTable[lineNbr][0].equals("CUST") ) 
						{
							lineNbr++;
						}	
					}

				} while (true);
				
				// need to create correct size of returned array
				if (qbColNbr <= 0)
				{
					// No header, or a header holding only the tag, gives null; the finally block
					// still closes the reader.
					return null;
				}

				// The width comes from the header, so a CUST record with more fields loses the
				// extra ones and a shorter one leaves nulls.
				importedTable = new String[lineNbr][qbColNbr]; 
				for (int i = 0; i < lineNbr; i++)
				{
					if (newTable[i][0] == null 
							|| !newTable[i][0].equals("!CUST") 
							&& !newTable[i][0].equals("CUST") ) 
					{
						continue;
					}
					
					for (int j = 0; j < qbColNbr; j++)
					{
						importedTable[i][j] = newTable[i][j+1];
					}
				}
				}
				finally
				{
					buf.close();
				}
			} catch (FileNotFoundException fnfE) {
				Utility.l("e", "=== DatabaseImport.import_QBCustomer_IIF(): e=" + fnfE);
				fnfE.printStackTrace();
			} catch (IOException ioeE) {
				Utility.l("e", "=== DatabaseImport.import_QBCustomer_IIF(): e=" + ioeE);
				ioeE.printStackTrace();
			}
			
			return importedTable;
	 }
	
	 /**
	  * Splits readString into row lineNbr of newTable and sets colNbr to the field count. The
	  * text after the last delimiter is kept as a field when not empty: "a,b,c" gives colNbr 3
	  * and "a,b," gives colNbr 2. Quotes get no special handling. Slicing one
	  * past the match needs a one-character delimiter.
	  */
	 public void parseInputString(String readString, int lineNbr, String delimiter)
	 {
		Utility.l("i", "=== DatabaseImport.parseInputString(): delimiter=" + delimiter +  
				", lineNbr=" + lineNbr + 
				", readString=" + readString);

		if (lineNbr >= newTable.length)
		{
			newTable = Arrays.copyOf(newTable, Math.max(lineNbr + 1, newTable.length * 2));
		}
		if (newTable[lineNbr] == null)
		{
			newTable[lineNbr] = new String[newTable[0].length];
		}
		// Clears fields left by an earlier, longer line parsed into the same row, which both
		// import loops rely on.
		Arrays.fill(newTable[lineNbr], null);
		colNbr = 0;
		while (true)
		{
			int position = readString.indexOf(delimiter);
			if (position < 0) 
			{
				break;
			}
			
			newTable[lineNbr][colNbr] = readString.substring(0, position);
			readString = readString.substring(position+1);
			colNbr++;
		}
		if (readString.length() > 0)
		{
			newTable[lineNbr][colNbr] = readString;
			colNbr++;
		}
		
		Utility.l("i", " === DatabaseImport.parseInputString(): header colNbr=" + colNbr);

	 }
	 
}
