/*
 * Stores wire-pull projects in one SQLite database and looks up reference data for wires, conduit
 * and pulling. The constructor opens one handle, and every query and write method uses that handle
 * until close() releases it through the helper. Reference lookups take a wire type and size and
 * read phaseWire_tbl or smaller tables; most of them turn "N/A" cells into "0.0". Project, pull,
 * segment and checklist rows are keyed by project name plus the from and to pull names, which many
 * methods read from static fields of Constants, so those fields must be set before such calls. The
 * rename methods also copy the database file to external storage after they write.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.melnodor.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

/**
 * Once close() has run, the adapter is not reopened, so code that needs the database again must
 * build a new adapter.
 */
public class SqliteDataAdapter {
    /**
     * Handle set in openToRead; every read and write below runs its SQL through it.
     */
    private SQLiteDatabase convSqliteDB;
    /**
     * Helper that produced the handle; close() releases the database through it rather than
     * through convSqliteDB.
     */
    ConversionDbHelper dbHelper;
	/**
	 * Context passed to the helper when the handle is opened.
	 */
	Context context;
    
    /**
     * Opens the database during construction, so any method can be called at once; the caller owns
     * the adapter and must call close() when it is done.
     */
    public SqliteDataAdapter(Context ctx)
    {
    	this.context=ctx;
    	this.openToRead();
    }
    /**
     * Builds a new helper from the stored context and keeps its readable database as the shared
     * handle; it returns this, though the constructor ignores the result.
     */
    private SqliteDataAdapter openToRead() 
	{
    	dbHelper = new ConversionDbHelper(context);
    	convSqliteDB = dbHelper.getReadableDatabase();
    	return this;
	}
  
    /**
     * Doubles every single quote so the value can sit inside a quoted SQL literal in the WHERE
     * strings built below. For example, O'Neil becomes O''Neil and the clause reads
     * project_name='O''Neil'. A null argument throws NullPointerException at contains.
     */
    public static String returnDoubleQuote(String str)
	{ 
		String str1;
		if(str.contains("'"))
		{			
			str1 = str.replace("'", "''");
		}
		else
		{
			str1 = str;
		}
		return str1;
	}
	public static String returnEscapeString(String str)
	{ 
		String str1;
		if(str.contains("'"))
		{			
			str1 = str.replace("'", "'");
		}
		else
		{
			str1 = str;
		}
		return str1;
	}
 
	/**
	 * Copies the app database file byte for byte to the root of external storage and overwrites
	 * any earlier copy there. It does nothing when external storage is not writable or the source
	 * file does not exist. Any exception is printed and swallowed, so callers get no sign of
	 * failure.
	 */
	public static void writeDBtoSDcard() {

		try {

			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();

			if (sd.canWrite()) {
				// Source path, resolved against the system data directory on the next lines.
				String currentDBPath = "//data//" + "com.selnotix//"
						+ "databases//" + "selnotix.sqlite";
				String backupDBPath = "selnotix.sqlite";

				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);

                if(currentDB.exists()) {
                    // transferFrom writes src.size() bytes starting at position 0 of the
                    // destination; opening the FileOutputStream has already truncated any older
                    // backup, so no stale tail remains.
                    FileChannel src = new FileInputStream(currentDB).getChannel();
                    FileChannel dst = new FileOutputStream(backupDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                }
			}

		} catch (Exception e) {

			e.printStackTrace();

		}
	}
     /**
      * Releases the database through the helper; call it once, when the adapter is no longer
      * needed.
      */
     public void close()
    {
    	dbHelper.close();
    }
 
    /**
     * Removes every row of the current project, named by Constants.projectname, from the five
     * tables that carry a project_name column; rows of other projects stay.
     */
    public void deleteProject()
    {    	
    	// Each delete builds the same quoted literal, so a name like A'B matches the stored A'B
    	// through 'A''B'.
    	convSqliteDB.delete("project_Details", "project_name='" +returnDoubleQuote(Constants.projectname)+ "'", null);
    	convSqliteDB.delete("pull_Details", "project_name='" +returnDoubleQuote(Constants.projectname)+ "'", null);
    	convSqliteDB.delete("segment_tbl", "project_name='" +returnDoubleQuote(Constants.projectname)+ "'", null);
    	convSqliteDB.delete("branch_installation_tbl", "project_name='" +returnDoubleQuote(Constants.projectname)+ "'", null);
    	convSqliteDB.delete("feeder_installation_tbl", "project_name='" +returnDoubleQuote(Constants.projectname)+ "'", null);
    }

	/**
	 * Cursor over every Wire_Size listed for the type, possibly empty; the caller reads and closes
	 * it.
	 */
	public Cursor fetchSize(String wiretype){
		return convSqliteDB.rawQuery("select Wire_Size from phaseWire_tbl  WHERE Wire_Type = ?", new String[]{wiretype});

	}
	
	/**
	 * Cursor holding the aluminum alternate type and size for one exact type and size pair; it is
	 * empty when the pair is not listed.
	 */
	public Cursor fetchAlAltInfo(String wiretype, String wiresize){
		return convSqliteDB.rawQuery("select Aluminum_Alternate_Type, Aluminum_Alternate_Size from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ", new String[]{wiretype, wiresize});
	}
	
	/**
	 * Every AMPS value in GW_Size_tbl, in whatever order SQLite returns, since no ORDER BY is
	 * given.
	 */
	public Cursor fetchamps(){
		return convSqliteDB.rawQuery("select AMPS from GW_Size_tbl ", null);
	}
	/**
	 * Lists rows of the current project that still carry both pull names; rows blanked by
	 * deleteWirePull drop out here.
	 */
	public Cursor fetch_pullnames(){
		return convSqliteDB.rawQuery("select  * from project_Details where project_name = ? and frompullname != '' and topullname != ''" , new String[]{(Constants.projectname)});
	}
	/**
	 * Looks up Cmil for the trimmed Constants.phasewire_size. The size must exist in cmil_tbl,
	 * because getString on an empty cursor throws CursorIndexOutOfBoundsException.
	 */
	public String fetchWireValue(){
		Cursor c = convSqliteDB.rawQuery("select  Cmil from cmil_tbl where  Wire_Size= ?" , new String[]{(Constants.phasewire_size.trim())});
		c.moveToFirst();
		return c.getString(0);
		
	}
	
	/**
	 * Returns Wire_OD for the pair as text and maps N/A, in any letter case, to "0.0". The pair
	 * must exist: with no row the cursor stays before the first row and getString throws.
	 */
	public String fetchWireOD(String wiretype, String wiresize){
		
		Cursor c = convSqliteDB.rawQuery("select Wire_OD from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wiretype, wiresize});
		c.moveToFirst();
		String s;
		if(c.getString(0).equalsIgnoreCase("N/A"))
		{
			s="0.0";
		}
		else
		{
			s=c.getString(0);
		}
		return s;
	}
	
	/**
	 * Reads wireSpecs as three type and size pairs at indexes 0-1, 2-3 and 4-5, so the array needs
	 * at least six entries. Entry i of the result comes from pair i, and a missing row or N/A
	 * gives "0.0". If only the second pair has no row, the result is {od1, "0.0", od3}.
	 */
	public String[] fetchWireODs(String []wireSpecs){
		
		String []s={"0.0","0.0","0.0"};
		int rowCount;
		
		Cursor c = convSqliteDB.rawQuery("select  Wire_OD from phaseWire_tbl where Wire_Type= ? and Wire_Size= ?" , new String[]{wireSpecs[0],wireSpecs[1]});
		rowCount = c.getCount();
		c.moveToFirst();
		
		// The count test comes first, so || stops before getString is reached on an empty cursor.
		if(rowCount==0 || c.getString(0).equalsIgnoreCase("N/A"))
		{
			s[0]="0.0";
		}
		else
		{
			s[0]=c.getString(0);
		}
		
		
		// Second pair, same lookup and same fallback, written to index 1.
		Cursor c1 = convSqliteDB.rawQuery("select  Wire_OD from phaseWire_tbl where Wire_Type= ? and Wire_Size= ?" , new String[]{wireSpecs[2],wireSpecs[3]});
		rowCount = c1.getCount();
	
		System.out.println(rowCount);
		c1.moveToFirst();
		
		if(rowCount==0 || c1.getString(0).equalsIgnoreCase("N/A"))
		{
			s[1]="0.0";
		}
		else
		{
			s[1]=c1.getString(0);
		}
		
		
		// Third pair, written to index 2.
		Cursor c2 = convSqliteDB.rawQuery("select  Wire_OD from phaseWire_tbl where Wire_Type= ? and Wire_Size= ?" , new String[]{wireSpecs[4],wireSpecs[5]});
		rowCount = c2.getCount();
	
		System.out.println(rowCount);
		c2.moveToFirst();
		
		if(rowCount==0 || c2.getString(0).equalsIgnoreCase("N/A"))
		{
			s[2]="0.0";
		}
		else
		{
			s[2]=c2.getString(0);
		}
		
		c2.close();
		return s;
			
	}
	
	
	/**
	 * Weight lookup matching fetchWireOD: N/A gives "0.0", and a pair missing from the table makes
	 * getString throw.
	 */
	public String fetchWireWt(String wiretype, String wiresize){
		Cursor c = convSqliteDB.rawQuery("select Wire_Wt from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wiretype, wiresize});
		c.moveToFirst();
		String s;
		if(c.getString(0).equalsIgnoreCase("N/A"))
		{
			 s="0.0";
		}
		else
		{
			s=c.getString(0);
		}
		return s;
		
	}
	
	/**
	 * Weight counterpart of fetchWireODs, with the same six-entry layout; a missing row or N/A
	 * gives "0.0" instead of throwing.
	 */
	public String[] fetchWireWts(String [] wireSpecs){
		
		String []s={"0.0","0.0","0.0"};
		
		
		Cursor c = convSqliteDB.rawQuery("select Wire_Wt from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wireSpecs[0],wireSpecs[1]});
	// moveToFirst on an empty cursor only returns false; the count check below keeps the read from
	// happening.
	c.moveToFirst();
	
	if(c.getCount()==0 || c.getString(0).equalsIgnoreCase("N/A"))
	{
		s[0]="0.0";
	}
	else
	{
		s[0]=c.getString(0);
	}
	
	
	Cursor c1 = convSqliteDB.rawQuery("select Wire_Wt from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wireSpecs[2],wireSpecs[3]});
	// Here the count is tested before moving, which gives the same result as the short-circuit
	// test used for the first pair.
	if(!(c1.getCount()==0))
	{
		c1.moveToFirst();
		if(c1.getString(0).equalsIgnoreCase("N/A"))
			{
				s[1]="0.0";
			}else{
				s[1]=c1.getString(0);
			}
	}
	else
	{
		s[1]="0.0";
	}
	
	
	Cursor c2 = convSqliteDB.rawQuery("select Wire_Wt from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wireSpecs[4],wireSpecs[5]});
	
	// An empty cursor leaves the default "0.0" in index 2, and the else branch sets the same value
	// explicitly.
	if(!(c2.getCount()==0))
	{
		c2.moveToFirst();
	if(c2.getString(0).equalsIgnoreCase("N/A"))
			{
				s[2]="0.0";
				
			}else{
				s[2]=c2.getString(0);
				
			}
	}
	else
	{
		s[2]="0.0";
	}
	
	return s;
			
	}
	
	/**
	 * Reads the aluminum alternate for the pair and returns that alternate's outer diameter
	 * through fetchWireOD. When the alternate size is N/A it returns "0.0" without a second query;
	 * otherwise the alternate pair must itself exist in phaseWire_tbl, or fetchWireOD throws.
	 */
	public String fetchWireODAlAlt(String wiretype, String wiresize){
		Cursor c = convSqliteDB.rawQuery("select Aluminum_Alternate_Type, Aluminum_Alternate_Size from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wiretype, wiresize});
		c.moveToFirst();
		String s;
		// Only the alternate size column, index 1, is checked for N/A; the type in column 0 is
		// passed on as stored.
		if(c.getString(1).equalsIgnoreCase("N/A"))
		{
			 s="0.0";
		}
		else
		{
			s=fetchWireOD(c.getString(0), c.getString(1));
		}
		
		return s;
	}
	/**
	 * Returns the alternate size text unchanged, including N/A; the pair must exist.
	 */
	public String fetchWireSizeAlAlt(String wiretype, String wiresize){
		Cursor c = convSqliteDB.rawQuery("select Aluminum_Alternate_Size from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wiretype, wiresize});
		c.moveToFirst();
		return c.getString(0);
	}
	/**
	 * Cursor with Wire_Conduit and Wire_Size for the given pair itself; no alternate lookup
	 * happens here.
	 */
	public Cursor fetchConduitIDAlAlt(String wiretype, String wiresize){
		return convSqliteDB.rawQuery("select  Wire_Conduit, Wire_Size from phaseWire_tbl where Wire_Type= ? and Wire_Size= ?" , new String[]{wiretype,wiresize});
	}
	
	
	/**
	 * Every row and column of Reel_List.
	 */
	public Cursor fetchReelList(){
		return convSqliteDB.rawQuery("select * from Reel_List", null);
	}
	/**
	 * Reads both ampacity columns for Constants.phasewire_type and phasewire_size. Index 0 holds
	 * Wire_WAmpacity_75 and index 1 holds Wire_WAmpacity_90, each "0.0" when the cell is N/A. The
	 * pair must exist or getString throws.
	 */
	public String[] fetchAmpacities(){
		Cursor c1 = convSqliteDB.rawQuery("select  Wire_WAmpacity_75,Wire_WAmpacity_90 from phaseWire_tbl where Wire_Type= ? and Wire_Size= ?" , new String[]{Constants.phasewire_type,Constants.phasewire_size});
		String []s={"0.0","0.0"};
		c1.moveToFirst();
		if(c1.getString(0).equalsIgnoreCase("N/A"))
		{
			 s[0]="0.0";
		}
		else
		{
			s[0]=c1.getString(0);
		}
		
		if(c1.getString(1).equalsIgnoreCase("N/A"))
		{
			 s[1]="0.0";
		}
		else
		{
			s[1]=c1.getString(1);
		}
		
		
		return s;
	}
	/**
	 * Raceway lookups also use phaseWire_tbl: the raceway type and size from Constants are matched
	 * against Wire_Type and Wire_Size.
	 */
	public Cursor fetchConduitID(){
		return convSqliteDB.rawQuery("select  Wire_Conduit from phaseWire_tbl where Wire_Type= ? and Wire_Size= ?" , new String[]{Constants.raceway_type,Constants.raceway_size});
	}
		/**
		 * Every project_Details row, with no filtering or grouping.
		 */
		public Cursor fetchsaved_projects(){	
		return convSqliteDB.rawQuery("select  * from project_Details" ,null);
	}
		
		/**
		 * Rows of every project except the given name, compared exactly through a bound argument.
		 */
		public Cursor fetchsaved_projectsExcept(String projectName){
			return convSqliteDB.rawQuery("select  * from project_Details where project_name != ?" , new String[]{(projectName)});
		}
		
		/**
		 * Reads Saveproject by numeric id; the int is written straight into the SQL text.
		 */
		public Cursor fetchsaved_projectsRowid(int id){
			return convSqliteDB.rawQuery("select  * from Saveproject where id="+id ,null);
		}
		
		/**
		 * All reelFit_tbl columns for one reel name.
		 */
		public Cursor fetchReelFit(String reelname)
		{
			return convSqliteDB.rawQuery("select * from reelFit_tbl WHERE reelName = ?", new String[]{reelname});
		}
		
		/**
		 * Every phaseWire_tbl row for a type, all columns, for callers that scan conduit values.
		 */
		public Cursor fetch_conduit_value(String wire_type)
		{
			return convSqliteDB.rawQuery("select * from phaseWire_tbl WHERE Wire_Type = ? ", new String[]{wire_type});
		}
		
		/**
		 * Returns Wire_Size of the first row whose type and Conduit_Value match. With several
		 * matches, SQLite decides which comes first; with no match, getString throws.
		 */
		public String fetch_conduit_wire_size(String wire_type, String conduit_val)
		{
			Cursor c=convSqliteDB.rawQuery("select Wire_Size from phaseWire_tbl WHERE Wire_Type = ? AND Conduit_Value=? ", new String[]{wire_type,conduit_val});
			c.moveToFirst();
			return c.getString(0);
		}
		
		/**
		 * Looks up Conduit_Val by bend radius and conduit size. When no row matches it returns
		 * "0.1", the text form of 0.1, instead of throwing.
		 */
		public String fetchF8(String radius,String size)
		{
			Cursor c=convSqliteDB.rawQuery("select  Conduit_Val from conduit_table where Bend_radius=? AND Conduit_Size = ?", new String []{radius,size});
			if(c.getCount()==0)
			{
				return String.valueOf(0.1);
			}
			c.moveToFirst();
			return c.getString(0);
	
		}
		
		/**
		 * True when at least one phaseWire_tbl row has this type and size; it reads nothing from
		 * the row.
		 */
		public boolean fetchracewaysizevalidation(String racewaytype, String racewaysize)
		{
			Cursor c=convSqliteDB.rawQuery("select  Wire_Conduit from phaseWire_tbl where Wire_Type= ? and Wire_Size= ?" ,new String[]{racewaytype,racewaysize});
			if(c.getCount()>0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		
	
	/**
	 * CU and AL columns for rows whose AMPS equals the given text.
	 */
	public Cursor fetch_cu_al(String amps){
		return convSqliteDB.rawQuery("select CU,AL from GW_Size_tbl WHERE AMPS = ?", new String[]{amps});
	}
	
	/**
	 * Returns MaxSidewallPressure as a Double, or 0.0 when the pair is missing or the cell is
	 * exactly "N/A". Unlike the other lookups, this comparison is case-sensitive, and other
	 * non-numeric text makes parseDouble throw NumberFormatException.
	 */
	public Double fetchSidwallPressure(String wire_type, String wire_siz)
	{
		Cursor c=convSqliteDB.rawQuery("select MaxSidewallPressure from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wire_type, wire_siz});
		Double d =0.0;
		if(c.getCount() > 0){
			c.moveToFirst();
			if(!"N/A".equals(c.getString(0)))
			{
				d = Double.parseDouble(c.getString(0));
			}
		}
			return d;
	}
	
	
	/**
	 * All columns of the rows for one type and size, for callers that need several attributes at
	 * once.
	 */
	public Cursor fetch_phseattributs(String wiretype, String wiresize){
		return convSqliteDB.rawQuery("select * from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wiretype,wiresize});
	}
	
	/**
	 * Coefficient of friction as a double: N/A in any letter case gives 0.0, and other text is
	 * parsed. A missing pair throws at getString.
	 */
	public double fetch_COF(String wiretype,String wiresize){
		double cof;
		
		Cursor c = convSqliteDB.rawQuery("select COF from phaseWire_tbl WHERE Wire_Type = ? and Wire_Size=? ",  new String[]{wiretype, wiresize});
		c.moveToFirst();
		if(c.getString(0).equalsIgnoreCase("N/A"))
		{
			cof=0.0;
		}
		else
		{
			cof=Double.parseDouble(c.getString(0));
		}
		return cof;
	}
	/**
	 * Returns {raceway OD, phase wire OD}, looked up with the raceway and phase wire pairs from
	 * Constants, as raw text with no N/A mapping.
	 */
	public String[] fetchoDValues(){
		String []s=new String[2];
		
		try{
			Cursor c1 = convSqliteDB.rawQuery("select  Wire_OD from phaseWire_tbl where Wire_Type= ? and Wire_Size= ?" , new String[]{Constants.raceway_type,Constants.raceway_size});
			c1.moveToFirst();
			// If the raceway row is missing, getString throws here before the second query runs,
			// so index 1 stays null as well.
			s[0]=c1.getString(0);
			Cursor c2 = convSqliteDB.rawQuery("select  Wire_OD from phaseWire_tbl where Wire_Type= ? and Wire_Size= ?" , new String[]{Constants.phasewire_type,Constants.phasewire_size});
			c2.moveToFirst();
			s[1]=c2.getString(0);
			
		}
		catch(IndexOutOfBoundsException ee){
			// a missing row leaves its value unset
		}
		return s;
	}
	//to get c48 value from table
	public Cursor fetchc48(String od_val){
		return convSqliteDB.rawQuery("select * from C48_tbl WHERE Size = ?",  new String[]{od_val});
	}
	
	//to get c49 value from table
	
	public Cursor fetchc49(String od_val){
		return convSqliteDB.rawQuery("select * from C49_tbl WHERE Size = ?",  new String[]{od_val});
	}
	
	/**
	 * Inserts one segment row from values[0..14], so at least fifteen entries are needed.
	 * project_name comes from values[13], while both pull names come from Constants.
	 */
	public void insertSegments(String[] values)
	{
		ContentValues initialValues = new ContentValues();				
		initialValues.put("radius",values[0]);
	    initialValues.put("ubr_radius",values[1]);
	    initialValues.put("degree_of_elbow",values[2]);
	    initialValues.put("angle_slope",values[3]);
	    initialValues.put("segment_length",values[4]);
	    initialValues.put("wire_pulled",values[5]);
	    initialValues.put("incoming_tension",values[6]);
	    initialValues.put("cof",values[7]);
	    initialValues.put("configuration",values[8]);
	    initialValues.put("correction_factor",values[9]);
	    initialValues.put("total_wt",values[10]);
	    initialValues.put("segment_no",values[11]);
	    initialValues.put("topullname",returnEscapeString(Constants.topullname));
		initialValues.put("frompullname",returnEscapeString(Constants.frompullname));
		initialValues.put("sidewall_pressure",values[12]);
		initialValues.put("project_name",values[13]);
		initialValues.put("continuous_tension",values[14]);
		
		// insertOrThrow raises SQLException on a failed insert instead of returning -1.
		convSqliteDB.insertOrThrow("segment_tbl", null, initialValues);
	}
	
	/**
	 * Adds one pull_Details row from values[0..22]. The first three entries are the project,
	 * to-pull and from-pull names, and the rest are copied as given.
	 */
	public void insertPull_Details(String[] values)
	{
		ContentValues initialValues = new ContentValues();				
		initialValues.put("project_name",returnEscapeString(values[0]));
		initialValues.put("toPullName",returnEscapeString(values[1]));
		initialValues.put("fromPullName",returnEscapeString(values[2]));
		initialValues.put("phaseWire_type",values[3]);
		initialValues.put("no_ofPhaseWire",values[4]);
		initialValues.put("phasewire_size",values[5]);
		initialValues.put("neutralWire_Size",values[6]);
		initialValues.put("groundWire_Type",values[7]);
		initialValues.put("no_groundWire",values[8]);
		initialValues.put("groundWire_size",values[9]);
		initialValues.put("raceway_Type",values[10]);
		initialValues.put("racewayWire_Size",values[11]);
		initialValues.put("cycle",values[12]);
		initialValues.put("ambientTemp",values[13]);
		initialValues.put("conductor",values[14]);
	    initialValues.put("single_Amperage",values[15]);
	    initialValues.put("single_Voltage",values[16]);
	    initialValues.put("single_Circuit",values[17]);
	    initialValues.put("three_Amperage",values[18]);
	    initialValues.put("three_Voltage",values[19]);
	    initialValues.put("three_Circuit",values[20]);
	    initialValues.put("power_Factor",values[21]);
	    initialValues.put("ground_Sizing",values[22]);
		
		
		convSqliteDB.insertOrThrow("pull_Details", null, initialValues);
	}
	
	/**
	 * Writes the same 23 columns as insertPull_Details onto the row that matches the current
	 * project and pull pair in Constants. Because values[0..2] are written too, the key can
	 * change, and Constants must then be updated before later keyed calls can find the row.
	 */
	public void updatePull_Details(String[] values)
	{
		ContentValues initialValues = new ContentValues();				
		initialValues.put("project_name",returnEscapeString(values[0]));
		initialValues.put("toPullName",returnEscapeString(values[1]));
		initialValues.put("fromPullName",returnEscapeString(values[2]));
		initialValues.put("phaseWire_type",values[3]);
		initialValues.put("no_ofPhaseWire",values[4]);
		initialValues.put("phasewire_size",values[5]);
		initialValues.put("neutralWire_Size",values[6]);
		initialValues.put("groundWire_Type",values[7]);
		initialValues.put("no_groundWire",values[8]);
		initialValues.put("groundWire_size",values[9]);
		initialValues.put("raceway_Type",values[10]);
		initialValues.put("racewayWire_Size",values[11]);
		initialValues.put("cycle",values[12]);
		initialValues.put("ambientTemp",values[13]);
		initialValues.put("conductor",values[14]);
	    initialValues.put("single_Amperage",values[15]);
	    initialValues.put("single_Voltage",values[16]);
	    initialValues.put("single_Circuit",values[17]);
	    initialValues.put("three_Amperage",values[18]);
	    initialValues.put("three_Voltage",values[19]);
	    initialValues.put("three_Circuit",values[20]);
	    initialValues.put("power_Factor",values[21]);
	    initialValues.put("ground_Sizing",values[22]);
		
		
		// SQLite compares column names case-insensitively, so topullname here matches the
		// toPullName column used on insert.
		convSqliteDB.update("pull_Details", initialValues, "project_name = '" +returnDoubleQuote(Constants.projectname)+ "' AND topullname = '" +returnDoubleQuote(Constants.topullname)+ "' AND frompullname = '" +returnDoubleQuote(Constants.frompullname)+ "'", null);
	}
	
	/**
	 * Updates nine columns of one segment, matched by segment number, current project and current
	 * pull pair. values uses a shorter layout than insertSegments: values[6] is configuration here
	 * but incoming_tension there.
	 */
	public void updateSegments(String[] values, String segment_no)
	{
		ContentValues initialValues = new ContentValues();				
		initialValues.put("radius",values[0]);
	    initialValues.put("ubr_radius",values[1]);
	    initialValues.put("degree_of_elbow",values[2]);
	    initialValues.put("angle_slope",values[3]);
	    initialValues.put("segment_length",values[4]);
	    initialValues.put("wire_pulled",values[5]);
	    initialValues.put("configuration",values[6]);
		initialValues.put("sidewall_pressure",values[7]);
		initialValues.put("continuous_tension",values[8]);

		
		// The segment number and project name are written in as quoted literals, while the pull
		// names are bound as arguments; both forms compare against the same stored text.
		convSqliteDB.update("segment_tbl", initialValues, "segment_no = '" +returnDoubleQuote(String.valueOf(segment_no))+ "' AND project_name = '" +returnDoubleQuote(Constants.projectname)+ "' AND topullname = ? AND frompullname = ?", new String[]{Constants.topullname, Constants.frompullname});
	}
	
	/**
	 * Changes only the stored tension and sidewall pressure of one segment in the current project
	 * and pull; the other segment columns keep their values.
	 */
	public void updateTensionAndPressure( String tension,String pressure,String segment_no)
	{
		ContentValues initialValues = new ContentValues();	
		initialValues.put("sidewall_pressure",pressure);
		initialValues.put("continuous_tension",tension);
		
		convSqliteDB.update("segment_tbl", initialValues, "segment_no = '" +returnDoubleQuote(String.valueOf(segment_no))+ "' AND project_name = '" +returnDoubleQuote(Constants.projectname)+"' AND topullname = '" +returnDoubleQuote(Constants.topullname)+ "' AND frompullname = '" +returnDoubleQuote(Constants.frompullname)+ "'", null);
	}
	
	
	/**
	 * Removes one segment of the current pull; the same segment number in other pulls or projects
	 * stays.
	 */
	public void deleteSegment(String segment_no)
	{
		convSqliteDB.delete("segment_tbl", "segment_no='"+returnDoubleQuote(String.valueOf(segment_no))+"' AND project_name = ? AND topullname = ? AND frompullname = ?", new String[]{Constants.projectname, Constants.topullname, Constants.frompullname});
	}
	
	/**
	 * Does not delete the row. It blanks both pull names on the matching project_Details row,
	 * which makes fetch_pullnames skip it; the other columns and the project name stay, and
	 * segments are not touched.
	 */
	public void deleteWirePull(String topullname, String frompullname)
	{
		ContentValues initialValues= new ContentValues();
		initialValues.put("topullname", "");
		initialValues.put("frompullname", "");
		convSqliteDB.update("project_Details", initialValues, "project_name = '" +returnDoubleQuote(Constants.projectname)+ "' AND topullname = '" +returnDoubleQuote(topullname)+ "' AND frompullname = '" +returnDoubleQuote(frompullname)+ "'", null);
	}
	
		
		/**
		 * Adds one project_Details row and reports success by comparing ids. It first reads the
		 * highest project_id and then inserts; insert returns the new row id, or -1 on failure.
		 * For example, a last id of 7 and a new row id of 8 give true, while a failed insert gives
		 * -1, which is never above an id of 0 or more, so false.
		 */
		public boolean insertIntoSaveprojectstbl(String projectName,String date,String location,String description,String toPullName,String fromPullName,String phaseWireType,int phaseWireCount,String phaseWireSize,String neutralWireType,int neutralWireCount,String neutralWireSize,String groundWireType,int groundWireCount,String groundWireSize,String racewayType,String racewaySize,String c48Value,String c49Value)
		{
			ContentValues initialValues = new ContentValues();

			initialValues.put("project_name",returnEscapeString(projectName));
			initialValues.put("dates",date);
			initialValues.put("location",returnEscapeString(location));
			initialValues.put("description",returnEscapeString(description));
			initialValues.put("topullname",returnEscapeString(toPullName));
			initialValues.put("frompullname",returnEscapeString(fromPullName));
			initialValues.put("phasewire_type",phaseWireType);
			initialValues.put("no_ofphasewire",phaseWireCount);
			initialValues.put("phasewire_size",phaseWireSize);
			initialValues.put("neturalwire_type",neutralWireType);
			initialValues.put("no_neturalwire",neutralWireCount);
			initialValues.put("netralwire_size",neutralWireSize);
			initialValues.put("groundwire_type",groundWireType);
			initialValues.put("no_groundwire",groundWireCount);
			initialValues.put("groundwire_size",groundWireSize);
			initialValues.put("raceway_type",racewayType);
			initialValues.put("racewaywire_size",racewaySize);
			initialValues.put("c48value",c48Value);
			initialValues.put("c49value",c49Value);

		// Inserting Row
		Cursor cur=convSqliteDB.rawQuery("select project_id from project_Details order by project_id DESC limit 1 ", null);
		int lastProjectId = 0;
		// On an empty table the id stays 0, so a first successful insert with id 1 still counts as
		// success.
		if (cur != null && cur.moveToFirst()) {
			lastProjectId = cur.getInt(0);
		}
		cur.close();
	
		long l=convSqliteDB.insert("project_Details", null,initialValues);
		if(l>lastProjectId)
			return true;
		else
			return false;
			
		}
		
		/**
		 * Renames the project in project_Details from oldProjectName to Constants.projectname and
		 * sets the date and description from Constants, then backs up the database file. Every row
		 * with the old name changes. The new name must already be in Constants, and the four
		 * methods below rename the other tables and need the same old name.
		 */
		public void updateProjectInfo(String oldProjectName){
			ContentValues initialValues = new ContentValues();
			initialValues.put("project_name",returnEscapeString(Constants.projectname));
			initialValues.put("dates",Constants.date);
			initialValues.put("description",Constants.description);
						
			convSqliteDB.update("project_Details", initialValues, "project_name="+"'" +returnDoubleQuote(oldProjectName)+ "'", null);
			
			writeDBtoSDcard();
					
		}
		
		/**
		 * Moves all segment rows of the old project to the new name held in Constants, then backs
		 * up the file.
		 */
		public void updatesegmenttable(String oldProjectName){
			ContentValues initialValues = new ContentValues();
			initialValues.put("project_name",returnEscapeString(Constants.projectname));
			convSqliteDB.update("segment_tbl", initialValues, "project_name="+"'" +returnDoubleQuote(oldProjectName)+ "'", null);
			
			writeDBtoSDcard();
					
		}
		
		/**
		 * Moves all pull_Details rows of the old project to the new name, then backs up the file.
		 */
		public void updatepulldetailsInfo(String oldProjectName){
			ContentValues initialValues = new ContentValues();
			initialValues.put("project_name",returnEscapeString(Constants.projectname));
			convSqliteDB.update("pull_Details", initialValues, "project_name="+"'" +returnDoubleQuote(oldProjectName)+ "'", null);
			
			writeDBtoSDcard();
					
		}
		
		/**
		 * Branch checklist rows follow the rename. Each rename method makes its own backup copy,
		 * so renaming across all five tables copies the file five times.
		 */
		public void updateProjectNameInBranchTable(String oldProjectName){
			ContentValues initialValues = new ContentValues();					
			initialValues.put("project_name",returnEscapeString(Constants.projectname));					
			convSqliteDB.update("branch_installation_tbl", initialValues, "project_name="+"'" +returnDoubleQuote(oldProjectName)+ "'", null);
			
			writeDBtoSDcard();
					
		}
		
		/**
		 * Feeder checklist rows follow the rename, then the file is copied again.
		 */
		public void updateProjectNameInFeederTable(String oldProjectName){
			ContentValues initialValues = new ContentValues();					
			initialValues.put("project_name",returnEscapeString(Constants.projectname));					
			convSqliteDB.update("feeder_installation_tbl", initialValues, "project_name="+"'" +returnDoubleQuote(oldProjectName)+ "'", null);
			
			writeDBtoSDcard();
					
		}
		
		/**
		 * Overwrites the wire, raceway and c48/c49 columns on the project_Details row of the
		 * current project and pull pair. The project name, pull names, date, location and
		 * description stay, and the counts are stored as integers.
		 */
		public void updateSaveprojects(String phaseWireType,int phaseWireCount,String phaseWireSize,String neutralWireType,int neutralWireCount,String neutralWireSize,String groundWireType,int groundWireCount,String groundWireSize,String racewayType,String racewaySize,String c48Value,String c49Value)
		{

			ContentValues initialValues = new ContentValues();	
			initialValues.put("phasewire_type",phaseWireType);
			initialValues.put("no_ofphasewire",phaseWireCount);
			initialValues.put("phasewire_size",phaseWireSize);
			initialValues.put("neturalwire_type",neutralWireType);
			initialValues.put("no_neturalwire",neutralWireCount);
			initialValues.put("netralwire_size",neutralWireSize);
			initialValues.put("groundwire_type",groundWireType);
			initialValues.put("no_groundwire",groundWireCount);
			initialValues.put("groundwire_size",groundWireSize);
			initialValues.put("raceway_type",racewayType);
			initialValues.put("racewaywire_size",racewaySize);
			initialValues.put("c48value",c48Value);
			initialValues.put("c49value",c49Value);
			
			convSqliteDB.update("project_Details", initialValues, "project_name = '" +returnDoubleQuote(Constants.projectname)+ "' AND topullname = '" +returnDoubleQuote(Constants.topullname)+ "' AND frompullname = '" +returnDoubleQuote(Constants.frompullname)+ "'", null);
		
		}
		
		/**
		 * Stores a feeder checklist for the current project and pull from values[0..54], so
		 * fifty-five entries are needed. pull_from takes the from-pull name and pull_to takes the
		 * to-pull name.
		 */
		public void insertFeederWireCheckList(String[] values)            //for feeder installation checklist
		{
			ContentValues initialValues = new ContentValues();				
			initialValues.put("project_name",returnEscapeString(Constants.projectname));
			initialValues.put("pull_from",returnEscapeString(Constants.frompullname));
			initialValues.put("pull_to",returnEscapeString(Constants.topullname));
			initialValues.put("poly_line_installed",values[0]);
			initialValues.put("mule_tape_installed",values[1]);
			initialValues.put("is_1_8_qwick_rope_300_used_to_pull_in_9_16_qwick_rope",values[2]);
			initialValues.put("length_1_4_qwick_rope_used_on_wire_pull",values[3]);
			initialValues.put("is_9_16_qwick_rope_in_trash_can_used_on_wire_pull",values[4]);
			initialValues.put("joined_additional_rope_with_solid_clevis",values[5]);
			initialValues.put("length_7_8_double_braided_composite_rope",values[6]);
			initialValues.put("is_1_1_4_swivel_clevis",values[7]);
			initialValues.put("is_1_5_8_swivel_clevis",values[8]);
			initialValues.put("allen_wrench_key_set",values[9]);
			initialValues.put("slide_it_or_black_jacket",values[10]);
			initialValues.put("ul_listed_jacket_and_600v_insulation_repair_tape",values[11]);
			initialValues.put("is_3k_wire_puller",values[12]);
			initialValues.put("is_6k_wire_puller",values[13]);
			initialValues.put("spare_1680_20_milwaukee_super_hole_hawg_drill",values[14]);
			initialValues.put("small_3k_conduit_adapters_1_4",values[15]);
			initialValues.put("stick_of_3_GRC_to_extend_wire_puller_10",values[16]);
			initialValues.put("is_10k_wire_puller_used",values[17]);
			initialValues.put("other_mfg_tugger",values[18]);
			initialValues.put("is_5_conduit_adapter_used",values[19]);
			initialValues.put("is_6_conduit_adapter_used",values[20]);
			initialValues.put("watts_generator",values[21]);
			initialValues.put("is_12_awg_cord_50_max_used",values[22]);
			initialValues.put("is_10_awg_cord_100_max_used",values[23]);
			initialValues.put("is_triggers_set_includes_3_remote_units_used",values[24]);
			initialValues.put("additional_remote_units",values[25]);
			initialValues.put("feeder",values[26]);
			initialValues.put("feeder_adapter_for_triggers",values[27]);
			initialValues.put("colors",values[28]);
			initialValues.put("is_paralled",values[29]);
			initialValues.put("is_parallel_includes_gw",values[30]);
			initialValues.put("heads",values[31]);
			initialValues.put("heads_on_both_ends",values[32]);
			initialValues.put("stacked",values[33]);
			initialValues.put("no_of_stacks_on_one_reel",values[34]);
			initialValues.put("is_a_frame_10k_lb_used",values[35]);
			initialValues.put("is_a_frame_6_6_used",values[36]);
			initialValues.put("is_a_frame_4_4_used",values[37]);
			initialValues.put("is_sim_reel_61_32_width_used",values[38]);
			initialValues.put("is_sim_reel_51_32_width_used",values[39]);
			initialValues.put("is_2_grc_axle_for_gw_used",values[40]);
			initialValues.put("is_sim_flange_used",values[41]);
			initialValues.put("is_18v_drill_used",values[42]);
			initialValues.put("is_3k_jax_with_2_grc_used",values[43]);
			initialValues.put("is_6k_qwick_jax_used",values[44]);
			initialValues.put("is_10k_pro_jax_with_18v_drill_used",values[45]);
			initialValues.put("is_10k_rated_axle_used",values[46]);
			initialValues.put("cable_guide_system",values[47]);
			initialValues.put("is_reusable_grips_field_installed",values[48]);
			initialValues.put("is_serving_head_field_installed",values[49]);
			initialValues.put("heat_shrink_caps_used_for_pushing_in_wire",values[50]);
			initialValues.put("est_no_of_people",values[51]);
			initialValues.put("est_no_of_days_to_install",values[52]);
			initialValues.put("actual_no_of_people",values[53]);
			initialValues.put("actual_no_of_days_to_install",values[54]);
			
			convSqliteDB.insertOrThrow("feeder_installation_tbl", null, initialValues);
		}
		
		/**
		 * Rewrites all fifty-five checklist columns of the feeder row that matches the current
		 * project, pull_from and pull_to; the key columns are not changed. With no matching row
		 * nothing is written and no row is created, so insertFeederWireCheckList must run first.
		 */
		public void updateFeederWireCheckList(String[] values)            //for feeder installation checklist
		{
			ContentValues initialValues = new ContentValues();				
			
			initialValues.put("poly_line_installed",values[0]);
			initialValues.put("mule_tape_installed",values[1]);
			initialValues.put("is_1_8_qwick_rope_300_used_to_pull_in_9_16_qwick_rope",values[2]);
			initialValues.put("length_1_4_qwick_rope_used_on_wire_pull",values[3]);
			initialValues.put("is_9_16_qwick_rope_in_trash_can_used_on_wire_pull",values[4]);
			initialValues.put("joined_additional_rope_with_solid_clevis",values[5]);
			initialValues.put("length_7_8_double_braided_composite_rope",values[6]);
			initialValues.put("is_1_1_4_swivel_clevis",values[7]);
			initialValues.put("is_1_5_8_swivel_clevis",values[8]);
			initialValues.put("allen_wrench_key_set",values[9]);
			initialValues.put("slide_it_or_black_jacket",values[10]);
			initialValues.put("ul_listed_jacket_and_600v_insulation_repair_tape",values[11]);
			initialValues.put("is_3k_wire_puller",values[12]);
			initialValues.put("is_6k_wire_puller",values[13]);
			initialValues.put("spare_1680_20_milwaukee_super_hole_hawg_drill",values[14]);
			initialValues.put("small_3k_conduit_adapters_1_4",values[15]);
			initialValues.put("stick_of_3_GRC_to_extend_wire_puller_10",values[16]);
			initialValues.put("is_10k_wire_puller_used",values[17]);
			initialValues.put("other_mfg_tugger",values[18]);
			initialValues.put("is_5_conduit_adapter_used",values[19]);
			initialValues.put("is_6_conduit_adapter_used",values[20]);
			initialValues.put("watts_generator",values[21]);
			initialValues.put("is_12_awg_cord_50_max_used",values[22]);
			initialValues.put("is_10_awg_cord_100_max_used",values[23]);
			initialValues.put("is_triggers_set_includes_3_remote_units_used",values[24]);
			initialValues.put("additional_remote_units",values[25]);
			initialValues.put("feeder",values[26]);
			initialValues.put("feeder_adapter_for_triggers",values[27]);
			initialValues.put("colors",values[28]);
			initialValues.put("is_paralled",values[29]);
			initialValues.put("is_parallel_includes_gw",values[30]);
			initialValues.put("heads",values[31]);
			initialValues.put("heads_on_both_ends",values[32]);
			initialValues.put("stacked",values[33]);
			initialValues.put("no_of_stacks_on_one_reel",values[34]);
			initialValues.put("is_a_frame_10k_lb_used",values[35]);
			initialValues.put("is_a_frame_6_6_used",values[36]);
			initialValues.put("is_a_frame_4_4_used",values[37]);
			initialValues.put("is_sim_reel_61_32_width_used",values[38]);
			initialValues.put("is_sim_reel_51_32_width_used",values[39]);
			initialValues.put("is_2_grc_axle_for_gw_used",values[40]);
			initialValues.put("is_sim_flange_used",values[41]);
			initialValues.put("is_18v_drill_used",values[42]);
			initialValues.put("is_3k_jax_with_2_grc_used",values[43]);
			initialValues.put("is_6k_qwick_jax_used",values[44]);
			initialValues.put("is_10k_pro_jax_with_18v_drill_used",values[45]);
			initialValues.put("is_10k_rated_axle_used",values[46]);
			initialValues.put("cable_guide_system",values[47]);
			initialValues.put("is_reusable_grips_field_installed",values[48]);
			initialValues.put("is_serving_head_field_installed",values[49]);
			initialValues.put("heat_shrink_caps_used_for_pushing_in_wire",values[50]);
			initialValues.put("est_no_of_people",values[51]);
			initialValues.put("est_no_of_days_to_install",values[52]);
			initialValues.put("actual_no_of_people",values[53]);
			initialValues.put("actual_no_of_days_to_install",values[54]);
			
			convSqliteDB.update("feeder_installation_tbl", initialValues, "project_name"+" = "+"'"+returnDoubleQuote(Constants.projectname)+"'"+" AND pull_from"+" = "+ "'"+returnDoubleQuote(Constants.frompullname)+"'"+" AND pull_to"+" = "+"'"+returnDoubleQuote(Constants.topullname)+"'",null);
		}
		
		/**
		 * Branch checklist insert from values[0..35], so thirty-six entries are needed. It is
		 * keyed like the feeder list by the project and pull names in Constants.
		 */
		public void insertBranchWireCheckList(String[] values)             //for branch installation checklist
		{
			ContentValues initialValues = new ContentValues();			
			initialValues.put("project_name",returnEscapeString(Constants.projectname));
			initialValues.put("pull_from",returnEscapeString(Constants.frompullname));
			initialValues.put("pull_to",returnEscapeString(Constants.topullname));
			initialValues.put("is_poly_line_installed_after_conduit_was_installed",values[0]);			
			initialValues.put("is_poly_line_installed_just_prior_to_pulling_in_wire",values[1]);
			initialValues.put("is_shop_vac",values[2]);
			initialValues.put("is_1_8_qwick_rope_300_spl",values[3]);
			initialValues.put("length_1_4_qwick_rope",values[4]);
			initialValues.put("is_mule_tape_installed",values[5]);
			initialValues.put("is_steel_fish_tape",values[6]);
			initialValues.put("is_fiberglass_fish_tape",values[7]);
			initialValues.put("is_selnotix_fish_tape",values[8]);
			initialValues.put("is_pushed_in_wire",values[9]);
			initialValues.put("is_3k_puller",values[10]);
			initialValues.put("other_motorized_puller",values[11]);
			initialValues.put("is_guide_it",values[12]);
			initialValues.put("is_grip_it",values[13]);
			initialValues.put("is_head_made_in_the_field",values[14]);
			initialValues.put("is_laid_on_the_floor",values[15]);
			initialValues.put("is_laid_on_the_floor_stacked",values[16]);
			initialValues.put("is_utility_cart",values[17]);
			initialValues.put("is_coilpak_cart",values[18]);
			initialValues.put("other",values[19]);
			initialValues.put("can_you_rearrange_the_engineer_plans_to_utilize_barrels",values[20]);
			initialValues.put("did_you_use_barrels",values[21]);
			initialValues.put("did_you_use_1_c_coilpaks",values[22]);
			initialValues.put("did_you_use_2_c_coilpaks",values[23]);
			initialValues.put("did_you_use_3_c_coilpaks",values[24]);
			initialValues.put("is_hand_truck",values[25]);
			initialValues.put("is_tripod",values[26]);
			initialValues.put("is_paralleled_spools",values[27]);
			initialValues.put("is_speed_pulls",values[28]);
			initialValues.put("is_500_spools",values[29]);
			initialValues.put("is_2500_spools",values[30]);
			initialValues.put("dispenser_type_2500",values[31]);
			initialValues.put("est_no_of_people_used",values[32]);
			initialValues.put("est_no_of_feet_of_1_c_installed_per_day",values[33]);
			
			initialValues.put("act_no_of_people_used",values[34]);
			initialValues.put("act_no_of_feet_of_1_c_installed_per_day",values[35]);


			
			convSqliteDB.insertOrThrow("branch_installation_tbl", null, initialValues);
		}		
		
		/**
		 * Rewrites all thirty-six branch checklist columns on the matching row; a missing row is
		 * not created.
		 */
		public void updateBranchWireCheckList(String[] values)             //for branch installation checklist
		{
			ContentValues initialValues = new ContentValues();			
			initialValues.put("is_poly_line_installed_after_conduit_was_installed",values[0]);			
			initialValues.put("is_poly_line_installed_just_prior_to_pulling_in_wire",values[1]);
			initialValues.put("is_shop_vac",values[2]);
			initialValues.put("is_1_8_qwick_rope_300_spl",values[3]);
			initialValues.put("length_1_4_qwick_rope",values[4]);
			initialValues.put("is_mule_tape_installed",values[5]);
			initialValues.put("is_steel_fish_tape",values[6]);
			initialValues.put("is_fiberglass_fish_tape",values[7]);
			initialValues.put("is_selnotix_fish_tape",values[8]);
			initialValues.put("is_pushed_in_wire",values[9]);
			initialValues.put("is_3k_puller",values[10]);
			initialValues.put("other_motorized_puller",values[11]);
			initialValues.put("is_guide_it",values[12]);
			initialValues.put("is_grip_it",values[13]);
			initialValues.put("is_head_made_in_the_field",values[14]);
			initialValues.put("is_laid_on_the_floor",values[15]);
			initialValues.put("is_laid_on_the_floor_stacked",values[16]);
			initialValues.put("is_utility_cart",values[17]);
			initialValues.put("is_coilpak_cart",values[18]);
			initialValues.put("other",values[19]);
			initialValues.put("can_you_rearrange_the_engineer_plans_to_utilize_barrels",values[20]);
			initialValues.put("did_you_use_barrels",values[21]);
			initialValues.put("did_you_use_1_c_coilpaks",values[22]);
			initialValues.put("did_you_use_2_c_coilpaks",values[23]);
			initialValues.put("did_you_use_3_c_coilpaks",values[24]);
			initialValues.put("is_hand_truck",values[25]);
			initialValues.put("is_tripod",values[26]);
			initialValues.put("is_paralleled_spools",values[27]);
			initialValues.put("is_speed_pulls",values[28]);
			initialValues.put("is_500_spools",values[29]);
			initialValues.put("is_2500_spools",values[30]);
			initialValues.put("dispenser_type_2500",values[31]);
			initialValues.put("est_no_of_people_used",values[32]);
			initialValues.put("est_no_of_feet_of_1_c_installed_per_day",values[33]);
			
			initialValues.put("act_no_of_people_used",values[34]);
			initialValues.put("act_no_of_feet_of_1_c_installed_per_day",values[35]);

			convSqliteDB.update("branch_installation_tbl", initialValues,"project_name"+" = "+"'"+returnDoubleQuote(Constants.projectname)+"'"+" AND pull_from"+" = "+ "'"+returnDoubleQuote(Constants.frompullname)+"'"+" AND pull_to"+" = "+"'"+returnDoubleQuote(Constants.topullname)+"'",null);
		}
		
		/**
		 * Segments of the current project and pull, in the order SQLite returns them, since no
		 * ORDER BY is given.
		 */
		public Cursor fetchSegments()
		{
			return convSqliteDB.rawQuery("select  * from segment_tbl where project_name= ? AND frompullname = ? AND topullname = ?" , new String[]{(Constants.projectname),(Constants.frompullname),(Constants.topullname)});				
		}
		
		/**
		 * Feeder checklist rows for the current project and pull; the result is empty until an
		 * insert has run.
		 */
		public Cursor fetchFeederWireCheckList()            //for feeder installation checklist
		{
			return convSqliteDB.rawQuery("select  * from feeder_installation_tbl where project_name= ? AND pull_from = ? AND pull_to = ?" , new String[]{(Constants.projectname),(Constants.frompullname),(Constants.topullname)});				
		}
		
		/**
		 * Branch checklist rows for the current project and pull, keyed the same way as the feeder
		 * list.
		 */
		public Cursor fetchBranchWireCheckList()            //for branch installation checklist
		{
			return convSqliteDB.rawQuery("select  * from branch_installation_tbl where project_name= ? AND pull_from = ? AND pull_to = ?" , new String[]{(Constants.projectname),(Constants.frompullname),(Constants.topullname)});				
		}

		/**
		 * project_Details rows for an explicit project and pull pair, so callers can read a pull
		 * other than the one in Constants.
		 */
		public Cursor fetch_project_data(String projectName,String fromPullName,String toPullName){
			return convSqliteDB.rawQuery("select  * from project_Details where project_name = ? AND frompullname = ? AND topullname = ?" , new String[]{(projectName),(fromPullName),(toPullName)});
		}
		
		/**
		 * pull_Details rows for the current project and pull.
		 */
		public Cursor fetchPullDetails()
		{
			return convSqliteDB.rawQuery("select  * from pull_Details where project_name= ? AND frompullname = ? AND topullname = ?" , new String[]{(Constants.projectname),(Constants.frompullname),(Constants.topullname)});				
		}
		
}
