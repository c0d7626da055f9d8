/*
 * Declares the nested calls made while a database is written out: start and end around the
 * database, each table and each row, addColumn for each cell, then close, plus separator constants
 * shared by implementations.
 */
package mrw.com.roadwarrior;

import java.io.IOException;

/**
 * Interface for the different exporters
 *
 */

interface Exporter
{
	public static final String COMMA_SEPARATOR = ",";
	public static final String TAB_SEPARATOR = "\t";
   static public final String NEXTLINE_SEPARATOR = "\n";

	void startDbExport(String dbName) throws IOException;
	void endDbExport() throws IOException;

	void startTable(String tableName) throws IOException;
	void endTable() throws IOException;

	void startRow() throws IOException;
	void endRow() throws IOException;

	void addColumn(String name, String val, String separator) throws IOException;

	void close() throws IOException;
}
