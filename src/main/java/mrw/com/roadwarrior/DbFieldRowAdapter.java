/*
 * Lists column names, one row each, with an editable value beside each name. Typing in a row
 * writes the text into the values array given to the constructor, and each row's EditText is kept
 * by position so getFieldValue and setFieldValue can read or change it later. Those two methods
 * act only on positions whose row getView has already built.
 */
package mrw.com.roadwarrior;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class DbFieldRowAdapter extends ArrayAdapter<String>
{
	private Activity mContext;
	private int mRowLayout = 0;
	private int mColNbr = 0;
	private String [] mColumnsNames;
	private EditText [] mColumnNewVal;
	private String [] mColumnValues;

	DbFieldRowAdapter(Activity context, int rowLayout, String [] columns, String [] values) 
	{
		super(context, rowLayout, columns);

		mContext = context;
		mRowLayout = rowLayout;
		mColNbr = columns.length;  

		mColumnsNames = new String [mColNbr];
		// These fields refer to the caller's arrays, so edits stored in mColumnValues are seen by
		// whoever passed values in.
		mColumnsNames = columns;

		mColumnValues = new String [mColNbr];
		mColumnValues = values;

		mColumnNewVal = new EditText[mColNbr];
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		View row;
		LayoutInflater inflater = mContext.getLayoutInflater();
		// Inflates a new row on every call and ignores convertView, so each row gets its own
		// EditText and listener.
		row = inflater.inflate(mRowLayout, null);
		final int dPos = position;
		final int dPosMax = mColNbr;

		EditText et = (EditText)row.findViewById(R.id.colValue);
		// The listener is attached before setText below, so filling in the initial value also
		// fires onTextChanged and writes that value back.
		et.addTextChangedListener( new TextWatcher() 
		{
			String s; 

			public void afterTextChanged(Editable s)
			{
			}
			public void beforeTextChanged(CharSequence s, int a, int b, int c)
			{
			}
			public void onTextChanged(CharSequence cs, int a, int b, int c)
			{
				s = "";
				if(cs != null)
					s = cs.toString();
				Utility.l("i", " ** DbFieldRowAdapter.onTextChanged(): s=" + s + ", a=" + a + ", b=" + b + ", c=" + c + ", dPos=" + dPos);
				if(dPos >= 0 && dPos < dPosMax)
				{
					mColumnValues[dPos] = s;
				}
			}
		});
		if(position >= mColNbr)
		{
			Utility.l("e", "=== DbFieldRowAdapter.getView(): position=" + position + "; bigger than column# mColNbr=" + mColNbr + ";");
		}
		else
		{
			final TextView rowColName = (TextView) row.findViewById(R.id.colName);

			rowColName.setText(mColumnsNames[position]);
			// A later getView for the same position replaces the stored EditText, so reads and
			// writes go to the most recently built row.
			mColumnNewVal[position] = (EditText) row.findViewById(R.id.colValue);

			if(mColumnValues != null && mColumnValues[position] != null)
			{
				mColumnNewVal[position].setText(mColumnValues[position]);
			}

		}
		return row;
	}

	public int getFieldValue(String name, Class<String> obj) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException 
	{
		Field field = obj.getDeclaredField(name);
		int value = field.getInt(obj);
		return value;
	}

	/**
	 * The position is 1-based: pos 1 reads column 0, and pos 0 is logged but also reads column 0.
	 * Returns null when that row has not been built.
	 */
	public String getFieldValue(int pos) 
	{
		String s = null;
		if(pos < 1)
			Utility.l("e", "=== DbFieldRowAdapter.getFieldValue(pos): pos=" + pos + "; Should be > 0");
		else
			pos -= 1;

		if(mColumnNewVal != null && pos < mColNbr && mColumnNewVal[pos] != null)
		{
			try
			{
				s = mColumnNewVal[pos].getText().toString();
			}
			catch (Exception e) 
			{
				Utility.l("e", "=== DbFieldRowAdapter.getFieldValue(pos): pos=" + pos + "; e=" + e);
			}
		}
		return s;
	}

	/**
	 * Unlike getFieldValue, pos here is 0-based, so pos 1 sets column 1.
	 */
	public void setFieldValue(int pos, String value) 
	{
		if(mColumnNewVal != null && pos < mColNbr && mColumnNewVal[pos] != null)
		{
			try
			{
				mColumnNewVal[pos].setText(value);
			}
			catch (Exception e) 
			{
				Utility.l("e", "=== DbFieldRowAdapter.setFieldValue(): pos=" + pos + "; e=" + e);
			}
		}
	}


}
