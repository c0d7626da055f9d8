/*
 * Serializes an export as XML into a buffered stream, one Exporter callback per element.
 * startDbExport and endDbExport wrap the whole output, startTable and endTable wrap each table,
 * startRow and endRow wrap each row, and addColumn writes a whole col element. Each end method
 * writes its closing tag without checking what is open, so callers must keep the calls nested in
 * that order. No declaration or line breaks are written, and close flushes and closes the stream.
 */
package mrw.com.roadwarrior;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class ExporterXML implements Exporter {

    private static final String START_DB =
        "<export-database name='";
    private static final String START_TABLE =
        "<table name='";
    private static final String START_ROW =
        "<row>";
    private static final String START_COL =
            "<col name='";
    /**
     * Ends an opening tag whose name attribute is in single quotes, as in <table name='t'>.
     */
    private static final String CLOSING_WITH_TICK =
            "'>";
    private static final String END_COL =
        "</col>";
    private static final String END_ROW =
        "</row>";
    private static final String END_TABLE =
        "</table>";
    private static final String END_DB =
        "</export-database>";

    private BufferedOutputStream _bos;

    public ExporterXML(Context _ctx, String filename) throws FileNotFoundException {
        this(new BufferedOutputStream(_ctx.openFileOutput(filename, Context.MODE_PRIVATE)));
    }

    public ExporterXML(BufferedOutputStream bos) {
        this._bos = bos;
    }

    @Override
    public void close() throws IOException {

        if( _bos != null ) {
            _bos.close();
        }

    }

    @Override
    public void startDbExport(String dbName) throws IOException {

        // For dbName main this writes <export-database name='main'>, encoded with the platform
        // default charset.
        String stg = START_DB + dbName + CLOSING_WITH_TICK;
        _bos.write(stg.getBytes());

    }

    @Override
    public void endDbExport() throws IOException {

        _bos.write(END_DB.getBytes());

    }

    @Override
    public void startTable(String tableName) throws IOException {

        String stg = START_TABLE + tableName + CLOSING_WITH_TICK;
        _bos.write(stg.getBytes());

    }

    @Override
    public void endTable() throws IOException {

        _bos.write(END_TABLE.getBytes());

    }

    @Override
    public void startRow() throws IOException {

        _bos.write(START_ROW.getBytes());

    }

    @Override
    public void endRow() throws IOException {

        _bos.write(END_ROW.getBytes());

    }

    @Override
    public void addColumn(String name, String val, String format) throws IOException {

        // Name is written as given, value is XML-escaped, and format is ignored. For example, "qty" and "3"
        // give <col name='qty'>3</col>, and a null val appears as the text null.
        String stg = START_COL + name + CLOSING_WITH_TICK + escapeXml(val) + END_COL;
        _bos.write(stg.getBytes());

    }

    private static String escapeXml(String s) {
        // & is replaced first so that the entities added by the later replacements are not escaped
        // again: "a<b" becomes "a&lt;b", and "&lt;" becomes "&amp;lt;".
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("'", "&apos;");
    }

}
