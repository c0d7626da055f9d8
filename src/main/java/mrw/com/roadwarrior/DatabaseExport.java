/*
 * Writes an SQLite database out to a file under the app's documents, backups or exports folder.
 * The constructor creates those folders, opens the output file and picks an Exporter for the doc,
 * xml, csv or tsv format. exportData walks sqlite_master and writes each selected table as a
 * header row of column names followed by one row per record. exportFinRpt builds a financial
 * report one day at a time: for each date it finds the distinct order numbers in CUSTOM_ORDER,
 * writes a header once, and flattens each order's name/value rows into a 21-column line. All
 * methods share the one exporter, which is closed by exportData, exportDoc,
 * exportInOutsideFormatDataSummary or endOfExport; integer results use 0 for success and small
 * positive codes for no data or errors.
 */
package mrw.com.roadwarrior;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DatabaseExport  
{ 
   private SQLiteDatabase _db; 
   /**
    * Holds the constructor's expotrFileName argument and is never null; the csv/tsv branch tests
    * it against "database", "all" and "FinRpt" and puts it in backup file names.
    */
   private String _exporttablename; 
   private MainDbAdapter mMainDbHelper; 
   
   private String myFileName;
   private File myFile;
    
   /**
    * Shared writer chosen by the constructor. It stays null for an unknown format, for csv/tsv of
    * "database" or "all", when the FinRpt export folder could not be made, or when opening the
    * file throws.
    */
   public Exporter _exporter; 
   private Cursor c;

   private Context _ctx;
   
   /**
    * Holds the constructor's exportTableName argument and is never null; exportData exports every
    * table when it is "all" or "database", otherwise only the table whose name matches it ignoring
    * case.
    */
   private String _applicTableName = "";
   /**
    * Counts the orders found by getOneDayRptData across all exportFinRpt calls on this object; it
    * is never reset, so the report header is written at most once per instance.
    */
   private int nbrOfOutRec = 0;
   private String exportFormat;
   
   /**
    * Delegates with a null database, so only methods that do not query _db, such as exportDoc and
    * exportArray, can work on such an instance; myFileName becomes the table name and myfile the
    * file name.
    */
   public DatabaseExport( Context ctx, String myFileName,  
         String myfile, String exportFormat ) 
   { 
      this( ctx, null, myFileName, myfile, exportFormat ); 
   } 
    
   /**
    * Full-database XML export: both names are "database", so exportData writes every table to
    * exportAll.xml.
    */
   public DatabaseExport( Context ctx, SQLiteDatabase db ) 
   { 
      this( ctx,  db, "database", "database", "xml" ); 
   } 
    
   public DatabaseExport( Context ctx, SQLiteDatabase db,  
         String exportTableName, String expotrFileName, String exportFormat ) 
   { 
	  _ctx = ctx;
      _db = db; 
      
      // The arguments cross over: the file-name argument feeds _exporttablename and the table-name
      // argument feeds _applicTableName, with null turned into an empty string.
      _exporttablename = ((expotrFileName == null) ? "" : expotrFileName);
      _applicTableName = ((exportTableName == null) ? "" : exportTableName);
      
      Utility.l("i","==== DatabaseExport(): expotrFileName="+ expotrFileName +", exportTableName="+ exportTableName +", exportFormat="+ exportFormat +"\n ");
      Utility.l("i","==== DatabaseExport(): _exporttablename="+ _exporttablename +", _applicTableName="+ _applicTableName +"\n ");

      try 
      { 
    	 File dirDocs = new File(Utility.MRW_DIR_DOCUMENTS);
    	 File dirBups = new File(Utility.MRW_DIR_BACKUPS);
    	 File dirExps = new File(Utility.MRW_DIR_EXPORTS);
    	 
    	 // A folder counts as available when it already exists as a directory or mkdirs succeeds;
    	 // the same check repeats for the backup and export folders, and the three flags decide
    	 // where files go below.
    	 boolean docsDirExist = dirDocs.exists();
    	 boolean docsDirReal = dirDocs.isDirectory();
    	 boolean docsDirCreated = false;
    	 if (docsDirExist && docsDirReal){
    		 docsDirCreated = true;
    	 }
    	 else{
    	 	 docsDirCreated = dirDocs.mkdirs();
    	 }
    	 Utility.l("i","DatabaseExport: dirDocs="+ dirDocs +", docsDirExist="+ docsDirExist+", docsDirReal="+ docsDirReal+", docsDirCreated="+ docsDirCreated);
    	 
    	 boolean bupsDirExist = dirBups.exists();
    	 boolean bupsDirReal = dirBups.isDirectory();
    	 boolean bupsDirCreated = false;
    	 if (bupsDirExist && bupsDirReal){
    		 bupsDirCreated = true;
    	 }
    	 else{
    	 	 bupsDirCreated = dirBups.mkdirs();
    	 }
    	 Utility.l("i","DatabaseExport: dirBups="+ dirBups +", bupsDirExist="+ bupsDirExist+", bupsDirReal="+ bupsDirReal+", bupsDirCreated="+ bupsDirCreated);
    	 
    	 boolean expsDirExist = dirExps.exists();
    	 boolean expsDirReal = dirExps.isDirectory();
    	 boolean expsDirCreated = false;
    	 if (expsDirExist && expsDirReal){
    		 expsDirCreated = true;
    	 }
    	 else{
    	 	 expsDirCreated = dirExps.mkdirs();
    	 }
    	 Utility.l("i","DatabaseExport: dirExps="+ dirExps +", expsDirExist="+ expsDirExist+", expsDirReal="+ expsDirReal+", expsDirCreated="+ expsDirCreated);
    	                  
         // The doc file takes exportTableName as its name inside the documents folder;
         // createNewFile does nothing if the file exists, and opening the FileOutputStream
         // truncates it, so earlier content is replaced.
         if ( exportFormat!=null && exportFormat.equalsIgnoreCase("doc")){
            String newFileName = dirDocs +File.separator+ exportTableName;

            Utility.l("i"," === DatabaseExport: newFileName='"+ newFileName +"' before export.");
            myFile = new File( newFileName );
            myFile.createNewFile(); 
            FileOutputStream fOut = new FileOutputStream( myFile ); 
            BufferedOutputStream bos = new BufferedOutputStream( fOut );      
            _exporter = new ExporterDoc( bos ); 
            Utility.l("i"," === DatabaseExport: myFileName='"+ exportTableName +"' exported.");
         }
         else if ( exportFormat!=null && exportFormat.equalsIgnoreCase("xml")){
        	// Falls back to a fixed path on the external card when the backup folder is
        	// unavailable; the file name is fixed, so each XML export replaces the previous one.
        	String newFileName = "/sdcard/exportAll.xml"; 
        	if (bupsDirCreated){
        	    newFileName = dirBups+"/exportAll.xml";
        	}
   			myFile = new File( newFileName );
            myFile.createNewFile(); 
            FileOutputStream fOut = new FileOutputStream( myFile ); 
            BufferedOutputStream bos = new BufferedOutputStream( fOut ); 
            _exporter = new ExporterXML( bos ); 
            Utility.l("i"," === DatabaseExport: myFileName='"+ myFileName +"' exported.");
         }
         else if ( exportFormat!=null && (exportFormat.equalsIgnoreCase("csv") || exportFormat.equalsIgnoreCase("tsv")) && _exporttablename != null ){
        	// These two names only log a message and leave _exporter null.
        	if (_exporttablename.equalsIgnoreCase("database")){
        		Utility.l("i"," === DatabaseExport: .csv for database not supported for this release. exportTableName="+ _exporttablename +", exportFormat="+ exportFormat);
        	}
        	else if (_exporttablename.equalsIgnoreCase("all")){
        		Utility.l("i"," === DatabaseExport: .csv for all tables not supported for this release. exportTableName="+ _exporttablename +", exportFormat="+ exportFormat);
        	}
        	else if (_exporttablename.equalsIgnoreCase("FinRpt") || _applicTableName.equalsIgnoreCase("FinRpt") ){ 
        		Utility.l("i"," === DatabaseExport: 1. _exporttablename="+ _exporttablename +", expotrFileName="+ expotrFileName);
        		if (!expsDirCreated){
        			Utility.l("e"," === DatabaseExport: 1a. ERROR dirExps="+ dirExps +", NEVR CREATED! expsDirCreated="+ expsDirCreated);
        		}
        		else{
			        myFileName = dirExps + "/" + expotrFileName; 
					Utility.l("i"," === DatabaseExport: 2. myFileName="+ myFileName +", dirExps="+ dirExps +", expotrFileName="+ expotrFileName);
					myFile = new File( myFileName );
			        myFile.createNewFile(); 
			        FileOutputStream fOut = new FileOutputStream( myFile ); 
			        BufferedOutputStream bos = new BufferedOutputStream( fOut ); 
			        _exporter = new ExporterCSV( ctx, bos, myFileName, exportFormat ); 
			        Utility.l("i"," === DatabaseExport: 3. myFileName='"+ myFileName +"' exported.");         
        		}
         	}
        	else{
            	String newFileName  = "/sdcard/backup_";
            	if (bupsDirCreated){
            		newFileName  = dirBups + "/backup_";
            	}
        	    // Example: table ORDERS in csv with the backup folder available gives
        	    // <backups>/backup_ORDERS_<Utility.date_time()>.csv, so each run creates a new
        	    // file.
        	    myFileName = newFileName + _exporttablename +"_"+ Utility.date_time() +"."+ exportFormat;
   				myFile = new File( myFileName );
		        myFile.createNewFile(); 
		        FileOutputStream fOut = new FileOutputStream( myFile ); 
		        BufferedOutputStream bos = new BufferedOutputStream( fOut ); 
		        _exporter = new ExporterCSV( ctx, bos, myFileName, exportFormat ); 
		        Utility.l("i"," === DatabaseExport: myFileName='"+ myFileName +"' exported.");
        	}
         }
         else{
    		 // Null or unrecognised formats only log; _exporter remains null.
    		 Utility.l("e"," === DatabaseExport: DatabaseExport error in paramethers!   exportTableName="+ _exporttablename +", exportFormat="+ exportFormat);
         }
      } 
      catch ( FileNotFoundException eFNF ) 
      { 
         // Open failures are logged and swallowed, so the object is still built and later methods
         // meet a null exporter.
         Utility.l("e"," === DatabaseExport: eFNF="+ eFNF);
         eFNF.printStackTrace(); 
      } 
      catch ( IOException eIO ) 
      { 
         Utility.l("e"," === DatabaseExport: eIO="+ eIO); 
         eIO.printStackTrace(); 
      } 
   } 
    
   /**
    * Writes every selected table between startDbExport and endDbExport, then closes the exporter.
    * Any exception, including one from a null _exporter or _db, is logged and the exporter closed
    * quietly, never rethrown.
    */
   public void exportData() 
   { 
       Utility.l("i"," === DatabaseExport.exportData(): Exporting Data"); 
      Cursor cur = null;
      try 
      { 
         //start the document 
         _exporter.startDbExport( _db.getPath() ); 
      
         //get the tables 
         String sql = "SELECT * FROM sqlite_master WHERE type IN ('table','view')"; 
         // sqlite_master lists both tables and views, so a view whose name passes the filter is
         // exported too.
         cur = _db.rawQuery( sql, new String[0] ); 
               
         if ( cur != null ) 
         { 
            Utility.l("i"," === DatabaseExport.exportData(): show tables, cur size " + cur.getCount()); 

            cur.moveToFirst(); 
             
            String tableName; 
             
            // The loop ends when moveToNext passes the last row and the position reaches the
            // count; an empty cursor never enters it.
            while ( cur.getPosition() < cur.getCount() ) 
            {                
               tableName = cur.getString( cur.getColumnIndex( "name" ) ); 
               
               Utility.l("i"," === DatabaseExport.exportData(): table name " + tableName); 

               // Android's locale table and SQLite's autoincrement bookkeeping table are never
               // exported.
               if ( tableName.equals( "android_metadata" )  || tableName.equals( "sqlite_sequence" ) )  
               {} 
               else 
               {                  
                  if ( _applicTableName.equalsIgnoreCase("all") || _applicTableName.equalsIgnoreCase("database") || _applicTableName.equalsIgnoreCase(tableName) ){
	                  exportTable( tableName ); 
                  }
               } 
               
               cur.moveToNext(); 
            } 
         } 
         
         _exporter.endDbExport(); 
         _exporter.close(); 
      } 
      catch ( IOException eIO ) 
      { 
         Utility.l("e"," === DatabaseExport.exportData():  eIO="+ eIO); 
         eIO.printStackTrace(); 
         // Closing here releases the output stream even when the export stopped partway, leaving a
         // partial file.
         closeExporterQuietly();
      } 
      catch ( Exception e ) 
      { 
         Utility.l("e"," === DatabaseExport.exportData():  e="+ e); 
         e.printStackTrace(); 
         closeExporterQuietly();
      } 
      finally
      {
         // The table-list cursor is closed on every path, success or failure.
         if ( cur != null )
         {
            cur.close();
         }
      }
   } 
   
   /**
    * Close errors are logged, not thrown, so this can run inside the catch blocks above without
    * raising a second exception.
    */
   private void closeExporterQuietly()
   {
      try
      {
         if ( _exporter != null )
         {
            _exporter.close();
         }
      }
      catch ( Exception e )
      {
         Utility.l("e"," === DatabaseExport.closeExporterQuietly():  e="+ e);
      }
   }
    
   /**
    * Writes one table as a header row then data rows, bracketed by startTable and endTable. Column
    * 0 is skipped in both loops, so a three-column table exports only indexes 1 and 2; each label
    * goes through Utility.masageColNameBackward, and the same mapped name is passed with each
    * value.
    */
   private void exportTable( String tableName ) throws IOException 
   { 
      _exporter.startTable( tableName );
      if (tableName == null){
          Utility.l("e"," === DatabaseExport.exportTable(): tableName="+ tableName); 
          return;
      }
      
      //get everything from the table 
      String sql = "select * from " + tableName; 
      Cursor cur = _db.rawQuery( sql, new String[0] ); 
      if ( cur != null ) 
      { 
         int numcols = cur.getColumnCount(); 
         
         Utility.l("i"," === DatabaseExport.exportTable(): Start exporting table " + tableName); 
          
    	 //first the columns names, in a header row opened like the data rows
         _exporter.startRow(); 
         // The header uses the same index range as the data rows, so labels and values line up.
         for (int idx = 1; idx < numcols; idx++)  
         { 
        	String colName = cur.getColumnName( idx ); 
        	colName = Utility.masageColNameBackward(colName);
              
            Utility.l("i"," === DatabaseExport.exportTable(): column " + colName); 
            _exporter.addColumn( colName, colName,   "\t" );  
         } 
          
         _exporter.endRow(); 
          
          //export that table 
          cur.moveToFirst(); 
           
          int curCount = cur.getCount(); 
          while( cur.getPosition() < curCount) 
          { 
        	 _exporter.startRow(); 
                 
             for (int idx = 1; idx < numcols; idx++)  
             { 
                String name = cur.getColumnName( idx );
                name = Utility.masageColNameBackward(name);
                // This overwrites the exportFormat field on every cell, so every data cell gets a
                // tab separator argument whatever format was requested.
                exportFormat = "\t";
                // getString returns null for an SQL NULL, and that null is passed to the exporter
                // unchanged.
                String val = cur.getString( idx ); 
                
                Utility.l("i"," === DatabaseExport.exportTable(): col '" + name + "' -- val '" + val + "'");
                
                _exporter.addColumn( name, val,  exportFormat ); 
             } 
              
             _exporter.endRow(); 
              
             cur.moveToNext(); 
         } 
          
         cur.close(); 
      } 
       
      _exporter.endTable(); 
   } 
    
   /**
    * Writes myString as a single cell with a comma separator and closes the exporter, so nothing
    * more can be written afterwards; any exception, including one from a null exporter, is only
    * logged despite the throws clause.
    */
   public void exportDoc(String myString) throws IOException { 
	   try{

			   _exporter.addColumn(myString, myString,   "," );
			   _exporter.close(); 
	   } catch (Exception e) { 
			Utility.l("i","=== DatabaseExport.exportDoc(): e=" + e);
	}
	}
   
   
   /**
    * Visits each day from cFrom on, adding one day per pass, and stops after passing cTo or at the
    * first non-zero code; the do-while always runs cFrom's day. newCurrDate is the same object as
    * cFrom, so the caller's cFrom is advanced too. Returns 4 for a null bound, but the zero-count
    * check below turns that into 1 while nbrOfOutRec is still 0.
    */
   public  int exportFinRpt(Calendar cFrom, Calendar cTo){
	    int msgCode = 0;
	    if (cFrom == null || cTo == null){
	    	msgCode = 4;
	    }
	    else {
	    	 Calendar newCurrDate = cFrom;
	    	 
	    	 String mmS, ddS, yyyymmdd;
	      	 int dd, mm, yy;
	      		       	 
	      	 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	      	 
	    	 boolean keepRunning = true;
	    	 do{
	      		  // Calendar.MONTH is zero-based, hence the increment; for example MONTH 0 and day
	      		  // 7 give "01-07-" followed by the year, the MM-dd-yyyy text that getWhere
	      		  // compares.
	      		  mm = newCurrDate.get(Calendar.MONTH);
	      		  dd = newCurrDate.get(Calendar.DAY_OF_MONTH);
	      		  yy = newCurrDate.get(Calendar.YEAR);
	      		  
	      		  mm++;
	      		  
	      		  mmS = (mm < 10) ? "0"+ mm : ""+ mm;
	      		  ddS = (dd < 10) ? "0"+ dd : ""+ dd;
	      		  
	      		  yyyymmdd = mmS +"-"+ ddS +"-"+ yy;
	      		  
	      		  String sqlWhere = getWhere( yyyymmdd );
	      		  msgCode = getOneDayRptData(sqlWhere);
	      		  
	      		  Utility.l("i","=== DatabaseExport.getDateRangeRptData(): after da.getOneDayRptData(sqlWhere); msgCode="+ msgCode);
	      		  
	      		  try{
	
	      		    newCurrDate.add(Calendar.DAY_OF_MONTH, 1);
	                // The formatted string is discarded; only an exception from add or format
	                // matters here, and it ends the loop with code 4.
	                sdf.format(newCurrDate.getTime());
	      		  }
	      		  catch (Exception e){
	          		  msgCode = 4;
	      			  Utility.l("i","\n\n********* DatabaseExport ERROR newCurrDate="+ sdf.format(newCurrDate.getTime())+", e="+ e);
	      		  }
	      		  
	      		  // after compares full timestamps, so whether cTo's own day is included depends
	      		  // on the times of day in cFrom and cTo; with equal times it is included.
	      		  if ( newCurrDate.after(cTo) || msgCode > 0){
	      			  keepRunning = false;
	      		  }
	      		
	    	 }while (keepRunning);
	    }
        Utility.l("i","=== DatabaseExport.getDateRangeRptData(): nbrOfOutRec="+ nbrOfOutRec);
	    
        // nbrOfOutRec also counts Estimate, Proposal and Quote orders that exportRow skips, so a
        // range holding only those returns the last day's code rather than 1.
        if ( nbrOfOutRec == 0){
      	  msgCode = 1; // not records found
        }
        return msgCode;
   }
   
   private String getWhere( String yyyymmdd ){
	    // Matches name/value rows whose field name is DATE and whose value equals the MM-dd-yyyy
	    // text exactly; a date stored in any other format matches nothing.
	    String filterSql =  " WHERE " + "CURR_ORD_FIELD_NAME = 'DATE' AND CURR_ORD_FIELD_VALUE = '"+ yyyymmdd +"'";
	    
		Utility.l("i","=== DatabaseExport.createRptOneDay_Where(): 2.4. filterSql=\n"+ filterSql);
		return filterSql;
}

   private int getOneDayRptData( String sqlWhere ){
	   int msgCode = 0;
	   Utility.l("i","=========================================================");
	   Utility.l("i","==== DatabaseExport.getOneDayRptData(): sqlWhere="+ sqlWhere);

	   // Selects the day's distinct order numbers in ascending order; each is read from column 0
	   // below.
	   String sql = " SELECT  DISTINCT ORD_NBR_FIELD_NAME " +
   	    " FROM  CUSTOM_ORDER " + sqlWhere +
	   	    " ORDER BY ORD_NBR_FIELD_NAME ASC;";
   
	   Utility.l("i","==== DatabaseExport.getOneDayRptData(): sql="+ sql);
	   Cursor c = _db.rawQuery(sql, new String[0]); 
   
	   if(c==null){
		 Utility.l("i","==== DatabaseExport.getOneDayRptData(): OrderTable is empty! cursor is NULL ");
		 Utility.l("i","=========================================================");
		 return msgCode;
	   }
   	   int numcols = c.getColumnCount();
       int numrows = c.getCount();
       Utility.l("i","=== DatabaseExport.getOneDayRptData(): numcols="+ numcols +", numrows="+ numrows);
       
       int nbrOfOrders = c.getCount();
       Utility.l("i","==== DatabaseExport.getOneDayRptData(): OrderTable has nbrOfOrders="+ nbrOfOrders +" for sql="+ sqlWhere);
       int i = 0;
       int wrkOrdNumber = 0;
       
       if (nbrOfOrders > 0) {
    	   // The header is written only before this instance's first order, since nbrOfOutRec
    	   // grows right after.
    	   if (nbrOfOutRec == 0){
    		   // crrate header
    		   msgCode = createHeader();
    	   }
      	   
    	   nbrOfOutRec += nbrOfOrders;
           
    	   // Orders loop
    	   c.moveToFirst();
    	   // Each exportRow result overwrites msgCode, so the header's code and every earlier
    	   // row's code are replaced and the day reports its last order's code.
    	   for (i=0 ; i < nbrOfOrders ; i++) {
    		 wrkOrdNumber = c.getInt(0);
    		 
    		 Utility.l("i","==== DatabaseExport.getOneDayRptData(): ordNumbers["+ i +"] = "+ wrkOrdNumber);
           	 
           	 // row report
           	 msgCode = exportRow(wrkOrdNumber);
   		     c.moveToNext();
           }
       }
       c.close();
       Utility.l("i","=========================================================");
	   return msgCode;
   }
   
   /**
    * Writes the 21 column labels; their order must stay in step with the rptRow indexes filled in
    * exportRow, from 0 for DATE to 20 for CLIENT_PHONE.
    */
   public int createHeader(){
	   
	   String[] rptRow = {
			      //------------
			      "DATE"		,	"DOCUMENT"			,	
			      "NBR"			,	"PONBR"				,	
			      "STATUS"		,	"TAX_RATE"			,	
				  "CURRENCY"	,	"TOTAL_AMT"			, "PAID", "BALANCE"	,	
				  "TAX_TOTAL"	,	"DISCOUNT_TOTAL"	,
				  "TOTAL_WO_S_AND_H",	"TOTAL_WO_TAX"	,
				  "S_AND_H"		,	"PAY_METHOD"		,
				  //************
				  "CLIENT_NAME"	,	"CLIENT_BILLING_ADDR"				, 
				  "CLIENT_SHIPPING_ADDR"			,
				  "CLIENT_EMAIL",	"CLIENT_PHONE"
			      //------------
   				  };
	   
	   int msgCode = exportArray(rptRow);
	   return msgCode;
   }
   
   /**
    * Collects one order's rows from CUSTOM_ORDER, where column 2 holds a field name and column 3
    * its value, into a 21-slot row whose slot 2 is the order number itself. Unknown names are
    * ignored, and a repeated name keeps its last value.
    */
   public int exportRow(int currOrdNumber){   
	   String name2;
	   String val2;
	   
	   int msgCode = 0;
	   String[] rptRow = new String[21];
	// get order details for the order number
	   rptRow[2] = currOrdNumber + "";
	   String sql2 = 
		   	  "select * from " + "CUSTOM_ORDER" +
			  " WHERE ORD_NBR_FIELD_NAME" + " = " + currOrdNumber;
	
	   Cursor cur2 = _db.rawQuery( sql2, new String[0] ); 
	   int curCount2;
	   
	   if ( cur2 == null ){
		   Utility.l("e","=== DatabaseExport.exportInOutsideFormatDataSummary(): ERROR: cur2 == null !");
	   }
	   else{
		   curCount2 = cur2.getCount();
		   Utility.l("i","=== DatabaseExport.exportInOutsideFormatDataSummary(): curCount2=" + curCount2);
		   
		   cur2.moveToFirst(); 
		   
		   while( cur2.getPosition() < curCount2 && msgCode == 0){ 
			   // The value read from column 1 is discarded; the query has already filtered rows by
			   // order number.
			   cur2.getInt(1);
			   
			   name2 = cur2.getString(2); 
			   val2 = cur2.getString( 3 );
			   
			   if(val2 == null){
				   val2 = "";
			   }
			   
			   if (name2 == null || name2.trim().equals("")){
			   }
			   else{
			       if (name2.equals("DATE")){
			    	   rptRow[0] = val2;
			       }
			       else if (name2.equals("DOCUMENT_TYPE")){
			    	   rptRow[1] = val2;
			       }
			       else if (name2.equals("PO_NBR")){
			    	   rptRow[3] = val2;
			       }
			       else if (name2.equals("STATUS")){
			    	   rptRow[4] = val2;
			       }
			       else if (name2.equals("TAX_PCNT")){
			    	   rptRow[5] = val2;
			       }
			       else if (name2.equals("ORD_CURRENCY")){
			    	   rptRow[6] = val2;
			       }
			       else if (name2.equals("ORD_TOTAL")){
			    	   rptRow[7] = val2;
			       }
			       else if (name2.equals("PAY_AMOUNT")){
			    	   rptRow[8] = val2;
			       }
			       else if (name2.equals("PAY_BALANCE")){
			    	   rptRow[9] = val2;
			       }
			       else if (name2.equals("ORD_TOTAL_TAX")){
			    	   rptRow[10] = val2;
			       }
			       else if (name2.equals("ORD_TOTAL_DISCOUNT")){
			    	   rptRow[11] = val2;
			       }
			       else if (name2.equals("ORD_TOTAL_WO_SH")){
			    	   rptRow[12] = val2;
			       }
			       else if (name2.equals("ORD_TOTAL_WO_TAX")){
			    	   rptRow[13] = val2;
			       }
			       else if (name2.equals("S_H")){
			    	   rptRow[14] = val2;
			       }
			       else if (name2.equals("PAY_METHOD")){
			    	   rptRow[15] = val2;
			       }
			       else if (name2.equals("CLIENT_NAME")){
			    	   rptRow[16] = val2;
			       }
			       else if (name2.equals("BADDR")){
			    	   rptRow[17] = val2;
			       }
			       else if (name2.equals("SADDR")){
			    	   rptRow[18] = val2;
			       }
			       else if (name2.equals("EMAIL")){
			    	   rptRow[19] = val2;
			       }
			       else if (name2.equals("PHONE")){
			    	   rptRow[20] = val2;
			       }

			   } 
			   cur2.moveToNext(); 
		   }
		   cur2.close();
		   

		   // Estimates, proposals, quotes and orders with no DOCUMENT_TYPE are not written, and
		   // the method returns 0 for them.
		   if (rptRow[1]== null || rptRow[1].equalsIgnoreCase("Estimate") || rptRow[1].equalsIgnoreCase("Proposal") || rptRow[1].equalsIgnoreCase("Quote")){
			   // no write row, just return
			   // ignore
		   }
	   	   else{
			   // normal treatment
			   String currency = rptRow[6];
			   // The trimmed currency becomes the prefix for amounts; a null or blank currency
			   // gives an empty prefix.
			   if (currency == null ){
				   currency = "";
			   }
			   else {
				   currency = currency.trim();
				   
				   int l = currency.length();
				   if (l==0 ){
					   currency = "";
				   }
			   }
			   
			   rptRow[6] = currency;
			   
			   // process0 normalises slots 7 to 14, total through S_AND_H. Example with currency
			   // "$": " -12.5 " becomes "12.5" then "$12.5", while null or "0.0" becomes "0.00"
			   // then "$0.00".
			   rptRow[7] = process0(rptRow[7], currency);
			   rptRow[8] = process0(rptRow[8], currency);
			   rptRow[9] = process0(rptRow[9], currency);
			   rptRow[10] = process0(rptRow[10], currency);
			   rptRow[11] = process0(rptRow[11], currency);
			   rptRow[12] = process0(rptRow[12], currency);
			   rptRow[13] = process0(rptRow[13], currency);
			   rptRow[14] = process0(rptRow[14], currency);
			   
			   // Returns, purchase orders and refunds, matched ignoring case, get a minus in front
			   // of the currency prefix, so "$12.5" becomes "-$12.5"; process0 has already removed
			   // any minus, so at most one remains.
			   if (   rptRow[1].equalsIgnoreCase("Return")
					|| rptRow[1].equalsIgnoreCase("Purchase Order")
					|| rptRow[1].equalsIgnoreCase("Refund")
					){
				   // preppend minus to amounts
				   rptRow[7]  = "-"+ rptRow[7];
				   rptRow[8]  = "-"+ rptRow[8];
				   rptRow[9]  = "-"+ rptRow[9];
				   rptRow[10] = "-"+ rptRow[10];
				   rptRow[11] = "-"+ rptRow[11];
				   rptRow[12] = "-"+ rptRow[12];
				   rptRow[13] = "-"+ rptRow[13];
				   rptRow[14] = "-"+ rptRow[14];
				   msgCode = exportArray(rptRow);
			   }
			   else{
			   		   msgCode = exportArray(rptRow);
			   }
	   	   }
   	   }
	   return msgCode;
   }
   
   /**
    * The blank string, null, "0", "0.0" and "0.00" all become "0.00"; anything else is trimmed and
    * has every '-' removed, so values come out unsigned. The currency goes in front only when the
    * result starts with a digit, so ".50" stays ".50" and "0.000" becomes "$0.000".
    */
   private String process0(String nbr, String currency){
	   String ret;
	   if (nbr==null){
		   ret = "0.00";
	   }
	   else {
		   String s = nbr.trim();
		   int l = s.length();
		   if (l==0 || s.equals("0") || s.equals("0.0") || s.equals("0.00")){
			   ret = "0.00";
		   }
		   else{
			   ret = s.replaceAll("-", "");
		   }
	   }
	   char c = ret.charAt(0);
	   if (   c=='0' || c=='1' || c=='2' || c=='3' 
			  || c=='4' || c=='5' || c=='6' || c=='7'
			  || c=='8' || c=='9'
		     ){
		   ret = currency + ret;
	   }
	   return ret;
   }
   
   /**
    * criteria is inserted verbatim between the table name and ORDER BY, so it must be empty or a
    * full clause such as a WHERE. Only row and column counts are read: 1 for a null cursor, 2 for
    * fewer than 4 columns, otherwise 0; the exporter is then ended and closed. I/O errors give 3
    * and other exceptions 4, skipping the close.
    */
   public int exportInOutsideFormatDataSummary(String criteria) throws IOException 
   { 
      Utility.l("i","=== DatabaseExport.exportInOutsideFormatDataSummary(): criteria=\n   "+ criteria);
      
	  int msgCode = 0;
      
      try{
         String sql = "select * from " + "CUSTOM_ORDER" +
         			  " " + criteria + 
         			  " ORDER BY ORD_NBR_FIELD_NAME";
         
         Utility.l("i","=== DatabaseExport.exportInOutsideFormatDataSummary(): sql=\n   "+ sql);
         
         Cursor cur = _db.rawQuery( sql, new String[0] ); 
         if ( cur != null ) 
         { 
            int numcols = cur.getColumnCount(); 
            int numrows = cur.getCount();
            
            Utility.l("i","=== DatabaseExport.exportInOutsideFormatDataSummary(): numcols="+ numcols +", numrows="+ numrows);
            
            // Empty results are checked first, so they return 0 whatever the column count.
            if (numrows <= 0 ){
            	Utility.l("e","=== DatabaseExport.exportInOutsideFormatDataSummary(): number of columns < 4, or table is empty for criteria. numcols=" + numcols + ", numrows="+ numrows);
            	cur.close();
            }
            else if(numcols < 4){
            	Utility.l("e","=== DatabaseExport.exportInOutsideFormatDataSummary(): number of columns < 4, or table is empty for criteria. numcols=" + numcols + ", numrows="+ numrows);
                msgCode = 2;
                cur.close();
            }
            else{
	            cur.close();
	        }
        } 
        else{
        	Utility.l("e","=== DatabaseExport.exportInOutsideFormatDataSummary(): Nothig found for criteria. Cursor == null");
            msgCode = 1;
        }
        
        _exporter.endTable(); 
        _exporter.endDbExport(); 
        _exporter.close(); 
      } 
      catch ( IOException eIO ) 
      { 
         Utility.l("e"," === DatabaseExport.exportInOutsideFormatDataSummary():  eIO="+ eIO); 
         eIO.printStackTrace(); 
         
         msgCode = 3;
      } 
      catch ( Exception e ) 
      { 
         Utility.l("e"," === DatabaseExport.exportInOutsideFormatDataSummary():  e="+ e); 
         e.printStackTrace(); 
         
         msgCode = 4;
      }
      return msgCode;
   } 
   
   /**
    * Writes each element as a cell with an empty name and a comma separator, then ends the row;
    * null elements are replaced by "" in the caller's own array. A null or empty array writes
    * nothing and returns 0, while a null exporter or any exception returns 4.
    */
   public int exportArray(String[]  rowArray){
	   try {
		   int res = 0;
		
		   if (_exporter == null){
			   Utility.l("e","=== DatabaseExport.exportArray(): _exporter == null");   
         	   res = 4;
		   }
		   else {
	           if ( rowArray != null){
	        	   int l = rowArray.length;
	        	   if (l > 0){
			           for(int i = 0 ; i < l ; i++){
			        	   rowArray[i] = ((rowArray[i] == null) ? "" : rowArray[i]);
			        	  _exporter.addColumn("", rowArray[i],   "," );
			           }
			           _exporter.endRow();
	        	   }
		           
	           }
		   }
		   return res;
	   } 
	   catch (Exception e){
		   Utility.l("e","=== DatabaseExport.exportArray(): e="+ e);   
		   return 4;
	   }
   }
   
   /**
    * Ends the table and the export and closes the exporter, the closing step after exportFinRpt,
    * which never closes it; returns 4 if a step throws, and 0 otherwise, including for a null
    * exporter.
    */
   public int endOfExport(){
	   int res = 0;
	   
	   try {
		   if ( _exporter != null){
			   _exporter.endTable(); 
		       _exporter.endDbExport(); 
		       _exporter.close();
		   }
	   } 
	   catch (Exception e2) {
		   Utility.l("e","=== DatabaseExport.exportArray(): e="+ e2);   
		   res = 4;
	   }
	   return res;
	   
   }
}
