package mrw.com.roadwarrior;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Exporter class. Used to export an SQLite database to CSV
 */

class ExporterCSV implements Exporter
{
	private Context _ctx;
    private BufferedOutputStream _bos;

	public ExporterCSV() 
	{
	}


	/**
	 * Both exceptions are only printed, so this constructor never throws despite its signature.
	 */
	public ExporterCSV(Context ctx, BufferedOutputStream bos, String myFileName, String exportFormat) throws FileNotFoundException
	{
		 _ctx = ctx;
		 _bos = bos; 
		 try
		 {
			 // Creates the file; output still goes to the stream passed in
			 new BufferedOutputStream(_ctx.openFileOutput(myFileName, Context.MODE_WORLD_READABLE)).close();
		 } 
		 catch (FileNotFoundException e) 
		 {
			 System.out.println("ExporterCSV: FileNotFoundException myFileName=" + myFileName); 
		 } 
		 catch (Exception e) 
		 {
			 System.out.println("ExporterCSV: Exception myFileName=" + myFileName); 
		 }
	}


    public void close() throws IOException 
    {
    	if (_bos != null)
    	{
    		_bos.close();
    	}
    }


	public void startDbExport(String dbName) throws IOException 
	{
	}


	public void endDbExport() throws IOException 
	{
	}

	@Override
	public void startTable(String tableName) throws IOException 
	{
	}

	@Override
	public void endTable() throws IOException 
	{
	}

	@Override
	public void startRow() throws IOException 
	{
	}

	@Override
	public void endRow() throws IOException 
	{
		this._bos.write(Exporter.NEXTLINE_SEPARATOR.getBytes());
	}

	public void addColumn(String name, String val, String separator) throws IOException 
	{
		String stg;
        
		// A NULL cell is written as an empty field. The separator is replaced by a space so
		// the field is not split when read back.
		stg = val == null ? "" : val;
		stg = stg.replace(separator, " ");  // for the list of items as a parameter
		
		if (name != null && name.equals("Encrypt"))
		{
			try 
			{
	    	   stg=MyCrypt.encrypt("CRYPT_KEY_PLACEHOLDER", stg);
			} 
			catch (Exception e) 
			{
				Utility.l("e", " === ExporterCSV.addColumn(): stg=" + stg + ", encription error e=" +e); 
				// Writes an empty field on failure, so the row keeps its column count.
				stg = "";
			}
		}
		
		String s;
		// Any separator other than a comma writes a tab.
		if(separator != null && separator.equals(Exporter.COMMA_SEPARATOR))
			s = separator;
		else
			s = Exporter.TAB_SEPARATOR;	     
		// Every value, including the last, ends with a separator. The blank trailing field this
		// leaves is not counted by DatabaseImport.parseInputString.
		stg += s;
		this._bos.write(stg.getBytes());
	}
}
