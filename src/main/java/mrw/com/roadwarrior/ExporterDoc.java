/*
 * Writes an export as raw column values only: every start and end callback of Exporter does
 * nothing, and addColumn appends each value's bytes to a buffered stream with no separators or
 * line breaks between them. The bytes use the platform default charset. The Context constructor
 * opens a private app file with openFileOutput, and close must be called so the buffer is flushed
 * to it.
 */
package mrw.com.roadwarrior;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class ExporterDoc implements Exporter {

    private BufferedOutputStream _bos;

    public ExporterDoc(Context _ctx, String filename) throws FileNotFoundException {
        this(new BufferedOutputStream(_ctx.openFileOutput(filename, Context.MODE_PRIVATE)));
    }

    public ExporterDoc(BufferedOutputStream bos) {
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
    }

    @Override
    public void endDbExport() throws IOException {
    }

    @Override
    public void startTable(String tableName) throws IOException {
    }

    @Override
    public void endTable() throws IOException {
    }

    @Override
    public void startRow() throws IOException {
    }

    @Override
    public void endRow() throws IOException {
    }

    @Override
    public void addColumn(String name, String myString, String format) throws IOException {

        // A null value writes nothing, and name and format are ignored.
        if( myString != null ) {
            _bos.write(myString.getBytes());
        }

    }

}
