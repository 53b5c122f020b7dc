package ixrovex;

/**
 * <p>
 * Simple string based parser used to read field values out of
 * XML Documents.<BR>
 * <BR>
 * 
 * The xml is stored internally as a StringBuffer and is never modified by
 * parsing; an index keeps track of the current parse position.<BR>
 * </p>
 */

public class IxroVexParser {
	// Declare String Buffer to Store Unparsed XML
	private StringBuffer unparsedXML = null;

	// Declare Index Value
	public int index = 0;

	/**
	 * <p>
	 * Creates and initializes a XMLParser.
	 * </p>
	 */
	public IxroVexParser() {
	}

	/**
	 * <p>
	 * Creates and initializes a XMLParser.
	 * </p>
	 * 
	 * @param parsingXML The xml to be parsed.
	 */
	public IxroVexParser(String parsingXML) {
		// Set the unparsed XML value
		unparsedXML = new StringBuffer(parsingXML);
		// Set the Default Index
		this.setIndex(0);
	}

	/**
	 * <p>
	 * Creates and initializes a XMLParser using a IxroVexDocument Object.
	 * </p>
	 * 
	 * @param xmlDoc The IxroVexDocument Object to parse.
	 * @link IxroVexDocument
	 */
	public IxroVexParser(IxroVexDocument xmlDoc) {
		// Set the unparsed XML value
		unparsedXML = new StringBuffer(xmlDoc.xmlString.toString());
		// Set the Default Index
		this.setIndex(0);
	}

	/**
	 * <p>
	 * This method looks for a field entry or the value pair in the xml.
	 * For example, if
	 * <CODE>contains("RMLC")</CODE>
	 * is called and the following xml exists:<BR>
	 * <BR>
	 * <CODE><RMLC>ABC</RMLC></CODE><BR>
	 * <BR>
	 * the method returns true. The index is not changed.<BR>
	 * </p>
	 * 
	 * @param xmlvalue An xml value to look for.
	 */
	public boolean contains(String xmlvalue) {
		// The test passes only if both the open tag and a later close tag exist, because
		// getFieldOnly throws otherwise.
		boolean bReturn = true;

		try {
			// getFieldOnly is used so that the index stays unchanged.
			this.getFieldOnly(xmlvalue);
		} catch (MISSING_XML_TAG_EXCEPTION mte) {
			bReturn = false;
		}

		return bReturn;
	}

	/**
	 * <p>
	 * This method returns true if an open tag for the given field exists
	 * in the xml, else it returns false.<BR>
	 * </p>
	 * 
	 * @param xmlvalue An xml value to look for.
	 */
	public boolean fieldExists(String xmlvalue) {
		// Only the exact open tag "<name>" is matched. A tag with attributes or different case
		// does not count, and no close tag is required.
		xmlvalue = "<" + xmlvalue + ">";

		if (unparsedXML.toString().indexOf(xmlvalue) != -1) {
			return true;
		}

		return false;
	}

	/**
	 * <p>
	 * This method retrieves the value of the first occurrence of a field
	 * from the unparsedXML.<BR>
	 * For example, if an xml such as below is used:<BR>
	 * <BR>
	 * <CODE><RMLC>ABC</RMLC><EXCGSOC>IBM</EXCGSOC>...</CODE><BR>
	 * <BR>
	 * Using getField("RMLC") will return "ABC".<BR>
	 * The index is moved behind the close tag of the field.<BR>
	 * </p>
	 * 
	 * @param xmlvalue An xml value to look for.
	 * @return String A string representing the data between the xmlvalue
	 *         parameter tags.
	 * @exception MISSING_XML_TAG_EXCEPTION If no matches of the xmlvalue could be
	 *              found.
	 * @link MISSING_XML_TAG_EXCEPTION
	 */
	public String getField(String xmlvalue) throws MISSING_XML_TAG_EXCEPTION {
		// All searches in this method scan from position 0 of the xml, not from the index; only
		// the first open tag counts.
		int start = 0;
		int end = 0;

		// Declare String Buffer to hold Parsed xml String
		StringBuffer parsedXML = null;

		// Check if Open Tag Exists
		if (unparsedXML.toString().indexOf("<" + xmlvalue + ">") != -1) {
			// Find the Start of the Open Tag
			start = unparsedXML.toString().indexOf("<" + xmlvalue + ">") + xmlvalue.length() + 2;

			// Initialize Index
			index = start;

			// Retrieve Parsed XML
			parsedXML = new StringBuffer(unparsedXML.substring(start));

			// Initialize Starting Search Point
			start = 0;

			// Check if Close Tag Exists
			if (parsedXML.toString().indexOf("</" + xmlvalue + ">") != -1) {
				// Find the Start of the Close Tag
				end = parsedXML.toString().indexOf("</" + xmlvalue + ">");

				// Set Index Value
				index = index + end + 2 + xmlvalue.length() + 1;

				// Return Value of XML Field
				return parsedXML.toString().substring(0, end);

				// Throw XML_TAG_MISSING_EXCEPTION if Close Tag Does not Exist
			} else {
				// The index has already been moved behind the open tag when this is thrown.
				throw new MISSING_XML_TAG_EXCEPTION("No </" + xmlvalue + "> tags were found!");
			}
			// Throw XML Tag Missing exception if Tag Does not Exist
		} else {
			// The index is left unchanged when no open tag exists.
			throw new MISSING_XML_TAG_EXCEPTION("No <" + xmlvalue + "> tags were found!");
		}
	}

	/**
	 * <p>
	 * This method counts all open tags of the given field in the xml.<BR>
	 * For example, if you call it like this:<BR>
	 * getFieldCount("CD") where the xml contains:<BR>
	 * <CODE><CD></CD><CD></CD></CODE>
	 * <BR>
	 * <BR>
	 * The method would return 2.<BR>
	 * This may be helpful when you're not sure how many fields
	 * exists within the xml with a given tag name.
	 * The index is not changed.
	 * </p>
	 * 
	 * @param xmlvalue An xml value to count for.
	 */
	public int getFieldCount(String xmlvalue) {

		// Counts only exact, non-overlapping "<name>" matches over the whole xml; the result is 0
		// for an empty xml and the index is not used or changed.
		int count = 0;
		xmlvalue = "<" + xmlvalue + ">";
		// The next search starts after the matched tag. For "CD" the open tag "<CD>" has 4
		// characters, so matches at 0 and 9 in "<CD></CD><CD></CD>" give a count of 2.
		int increment_size = xmlvalue.length();
		int indx = 0;

		String check_str = unparsedXML.toString();

		// The bound on indx stops the loop once the last match reaches the end of the string.
		while ((indx < check_str.length()) && (check_str.indexOf(xmlvalue, indx) != -1)) {
			count++;
			indx = check_str.indexOf(xmlvalue, indx) + increment_size;
		}

		return count;
	}

	/**
	 * <p>
	 * This method returns the data between the first open tag and the last
	 * close tag of the given field.<BR>
	 * For example, if
	 * <CODE>getFieldLast("A")</CODE>
	 * is called and the following xml exists:<BR>
	 * <BR>
	 * <CODE><A>1</A><A>2</A></CODE><BR>
	 * <BR>
	 * The method would return "1&lt;/A&gt;&lt;A&gt;2".
	 * The index is moved behind the last close tag of the field.<BR>
	 * </p>
	 * 
	 * @param xmlvalue An xml value to parse for.
	 * @return String A string representing the data between the xmlvalue
	 *         parameter tags.
	 * @exception MISSING_XML_TAG_EXCEPTION If no matches of the xmlvalue could be
	 *              found.
	 * @link MISSING_XML_TAG_EXCEPTION
	 */
	public String getFieldLast(String xmlvalue) throws MISSING_XML_TAG_EXCEPTION {
		// Same as getField except that the end is the last close tag after the first open tag, so
		// every repeated field between them is returned together with its tags.
		int start = 0;
		int end = 0;

		// Declare String Buffer to hold Parsed xml String
		StringBuffer parsedXML = null;

		// Check if Open Tag Exists
		if (unparsedXML.toString().indexOf("<" + xmlvalue + ">") != -1) {
			// Find the Start of the Open Tag
			start = unparsedXML.toString().indexOf("<" + xmlvalue + ">") + xmlvalue.length() + 2;

			// Initialize Index
			index = start;

			// Retrieve Parsed XML
			parsedXML = new StringBuffer(unparsedXML.substring(start));

			// Initialize Starting Search Point
			start = 0;

			// Check if Close Tag Exists
			if (parsedXML.toString().lastIndexOf("</" + xmlvalue + ">") != -1) {
				// Find the Last instance of the Close Tag
				end = parsedXML.toString().lastIndexOf("</" + xmlvalue + ">");

				// Set Index Value
				index = index + end + 2 + xmlvalue.length() + 1;

				// Return Value of XML Field
				return parsedXML.toString().substring(0, end);

				// Throw XML_TAG_MISSING_EXCEPTION if Close Tag Does not Exist
			} else {
				// The index has already been moved behind the first open tag when this is thrown.
				throw new MISSING_XML_TAG_EXCEPTION("No </" + xmlvalue + "> tags were found!");
			}
			// Throw XML Tag Missing exception if Tag Does not Exist
		} else {
			throw new MISSING_XML_TAG_EXCEPTION("No <" + xmlvalue + "> tags were found!");
		}
	}

	/**
	 * <p>
	 * This method retrieves the value of the first occurrence of a field
	 * from the unparsedXML without changing the index.<BR>
	 * For example, if an xml such as below is used:<BR>
	 * <BR>
	 * <CODE><RMLC>ABC</RMLC><EXCGSOC>IBM</EXCGSOC>...</CODE><BR>
	 * <BR>
	 * Every call of getFieldOnly("RMLC") will return "ABC" in this example.<BR>
	 * </p>
	 * 
	 * @param xmlvalue An xml value to look for.
	 * @return String A string representing the data between the xmlvalue
	 *         parameter tags.
	 * @exception MISSING_XML_TAG_EXCEPTION If no matches of the xmlvalue could be
	 *              found.
	 * @link MISSING_XML_TAG_EXCEPTION
	 */
	public String getFieldOnly(String xmlvalue) throws MISSING_XML_TAG_EXCEPTION {
		// Same search as getField but the index is never read or written, so repeated calls return
		// the same value.
		int start = 0;
		int end = 0;

		// Declare String Buffer to hold Parsed xml String
		StringBuffer parsedXML = null;

		// Check if Open Tag Exists
		if (unparsedXML.toString().indexOf("<" + xmlvalue + ">") != -1) {
			// Find the Start of the Open Tag
			start = unparsedXML.toString().indexOf("<" + xmlvalue + ">") + xmlvalue.length() + 2;

			// Retrieve Parsed XML
			parsedXML = new StringBuffer(unparsedXML.substring(start));

			// Initialize Starting Search Point
			start = 0;

			// Check if Close Tag Exists
			if (parsedXML.toString().indexOf("</" + xmlvalue + ">") != -1) {
				// Find the Start of the Close Tag
				end = parsedXML.toString().indexOf("</" + xmlvalue + ">");

				// Return Value of XML Field
				return parsedXML.toString().substring(0, end);

				// Throw XML_TAG_MISSING_EXCEPTION if Close Tag Does not Exist
			} else {
				throw new MISSING_XML_TAG_EXCEPTION("No </" + xmlvalue + "> tags were found!");
			}
			// Throw XML Tag Missing exception if Tag Does not Exist
		} else {
			throw new MISSING_XML_TAG_EXCEPTION("No <" + xmlvalue + "> tags were found!");
		}
	}

	/**
	 * <p>
	 * This method retrieves the index of the parser.<BR>
	 * The index is the position in the unparsedXML from which the next
	 * field searches start.
	 * </p>
	 * 
	 * @return int The index of the current xml location within the unparsedXML.
	 */
	public int getIndex() {
		// The value can point past the end of the xml after the last field, and callers may set
		// any value through setIndex.
		return index;
	}

	/**
	 * <p>
	 * This method looks for a field entry or the value pair in the xml
	 * past the index and retrieves the first occurrence of that field.
	 * For example, if
	 * <CODE>getNextField("RMLC")</CODE>
	 * is called and the following xml exists:<BR>
	 * <BR>
	 * <CODE><RMLC>ABC</RMLC><EXCGSOC>IBM</EXCGSOC></CODE><BR>
	 * <BR>
	 * "ABC" is returned and the index is moved behind the close tag of the
	 * field.<BR>
	 * </p>
	 * 
	 * @param xmlvalue An xml value to look for.
	 * @return String A string representing the data between the xmlvalue
	 *         parameter tags, or an empty string if no open tag follows the
	 *         index.
	 * @exception MISSING_XML_TAG_EXCEPTION If no close tag of the xmlvalue could be
	 *              found.
	 * @link MISSING_XML_TAG_EXCEPTION
	 * @link #setIndex(int NewIndex)
	 */
	public String getNextField(String xmlvalue) throws MISSING_XML_TAG_EXCEPTION {
		// The search starts at the index and the index is moved only when an open tag is found.
		// Example: for "RMLC" in "<RMLC>ABC</RMLC>" the start is 0+4+2=6, the close is 3
		// characters further, and the index becomes 6+3+(2+4+1)=16.
		int start = 0;
		int end = 0;

		// Declare String Buffer to hold Parsed xml String
		StringBuffer parsedXML = null;

		// Check if Open Tag Exists

		if (unparsedXML.toString().indexOf("<" + xmlvalue + ">", this.index) != -1) {
			// Find the Start of the Open Tag
			start = unparsedXML.toString().indexOf("<" + xmlvalue + ">", this.index) + xmlvalue.length() + 2;

			// Initialize Index

			index = start;

			// Retrieve Parsed XML
			parsedXML = new StringBuffer(unparsedXML.substring(start));

			// Initialize Starting Search Point
			start = 0;

			// Check if Close Tag Exists

			if (parsedXML.toString().indexOf("</" + xmlvalue + ">") != -1) {
				// Find the Start of the Close Tag
				end = parsedXML.toString().indexOf("</" + xmlvalue + ">");

				// Set Index Value
				index = index + end + 2 + xmlvalue.length() + 1;

				// Return Value of XML Field
				return parsedXML.toString().substring(0, end);

				// Throw XML_TAG_MISSING_EXCEPTION if Close Tag Does not Exist
			} else {
				// The index has already been moved behind the open tag when this is thrown, so a
				// retry starts later.
				throw new MISSING_XML_TAG_EXCEPTION("No </" + xmlvalue + "> tags were found!");
			}
		} else {
			// No open tag after the index
			return "";
		}
	}

	/**
	 * <p>
	 * This method looks for a field entry or the value pair in the xml
	 * starting at the newIndex value.
	 * For example, if
	 * <CODE>getNextField("RMLC", 0)</CODE>
	 * is called and the following xml exists:<BR>
	 * <BR>
	 * <CODE><RMLC>ABC</RMLC><EXCGSOC>IBM</EXCGSOC></CODE><BR>
	 * <BR>
	 * "ABC" is returned and the index is moved behind the close tag of the
	 * field.
	 * The next field can then be retrieved by calling getNextField("NEXTVALUE")
	 * to get the next value.<BR>
	 * </p>
	 * 
	 * @param xmlvalue An xml value to look for.
	 * @return String A string representing the data between the xmlvalue
	 *         parameter tags, or an empty string if no open tag follows the
	 *         newIndex.
	 * @exception MISSING_XML_TAG_EXCEPTION If no close tag of the xmlvalue could be
	 *              found.
	 * @link MISSING_XML_TAG_EXCEPTION
	 * @link #setIndex(int NewIndex)
	 */
	public String getNextField(String xmlvalue, int newIndex) throws MISSING_XML_TAG_EXCEPTION {
		// Same as getNextField(String) except that the index is first overwritten with newIndex,
		// so the index also changes when no tag is found.
		int start = 0;
		int end = 0;

		// A negative newIndex acts like 0 in indexOf. A value past the end finds nothing, and an
		// empty string is returned.
		this.index = newIndex;

		// Declare String Buffer to hold Parsed xml String
		StringBuffer parsedXML = null;

		// Check if Open Tag Exists

		if (unparsedXML.toString().indexOf("<" + xmlvalue + ">", index) != -1) {

			// Find the Start of the Open Tag
			start = unparsedXML.toString().indexOf("<" + xmlvalue + ">", index) + xmlvalue.length() + 2;

			// Initialize Index
			index = start;

			// Retrieve Parsed XML
			parsedXML = new StringBuffer(unparsedXML.substring(start));

			// Initialize Starting Search Point
			start = 0;

			// Check if Close Tag Exists

			if (parsedXML.toString().indexOf("</" + xmlvalue + ">") != -1) {
				// Find the Start of the Close Tag
				end = parsedXML.toString().indexOf("</" + xmlvalue + ">");

				// Set Index Value
				index = index + end + 2 + xmlvalue.length() + 1;

				// Return Value of XML Field
				return parsedXML.toString().substring(0, end);

				// Throw XML_TAG_MISSING_EXCEPTION if Close Tag Does not Exist
			} else {
				// The index has already been moved behind the open tag when this is thrown.
				throw new MISSING_XML_TAG_EXCEPTION("No </" + xmlvalue + "> tags were found!");
			}
		} else {
			// No open tag after the index
			return "";
		}
	}

	/**
	 * <p>
	 * This method retrieves the first tag of the unparsedXML.<BR>
	 * For example, if an xml such as below is used:<BR>
	 * <BR>
	 * <CODE><RMLC>ABC</RMLC><EXCGSOC>IBM</EXCGSOC>...</CODE><BR>
	 * <BR>
	 * <CODE>getNextTag()</CODE> will return "RMLC". The index is not used.<BR>
	 * </p>
	 * 
	 * @return String The first tag within the unparsedXML.
	 */
	public String getNextTag() {
		// The first "<" and the first ">" are located independently. The xml must have a "<"
		// before its first ">", or the substring call throws StringIndexOutOfBoundsException. For
		// a leading "<?xml ...?>" the result is "?xml ...?", and a close tag yields "/NAME".
		String parseStr = "";
		String xmlStr = unparsedXML.toString();

		// Return First Tag Found.

		parseStr = xmlStr.substring(xmlStr.indexOf("<") + 1, xmlStr.indexOf(">"));

		return parseStr;
	}

	/**
	 * <p>
	 * This method retrieves the next tag from a given location.<BR>
	 * For example, if an xml such as below is used:<BR>
	 * <BR>
	 * <CODE><RMLC>ABC</RMLC><EXCGSOC>IBM</EXCGSOC>...</CODE><BR>
	 * <BR>
	 * Using getNextTag(16) will return "EXCGSOC".<BR>
	 * </p>
	 * 
	 * @return String The next tag within the unparsedXML starting from the
	 *         location specified.
	 */
	public String getNextTag(int location) {
		// The location must lie within 0 to the length of the xml, or substring throws. The same
		// "<" before ">" rule as in getNextTag() applies to the remaining text.
		String parseStr = "";
		String xmlStr = unparsedXML.toString();

		// Retrieve Substring from Requested Location

		xmlStr = xmlStr.substring(location, xmlStr.length());

		// Return Next Tag Found. From Requested Location.

		parseStr = xmlStr.substring(xmlStr.indexOf("<") + 1, xmlStr.indexOf(">"));

		return parseStr;
	}

	/**
	 * <p>
	 * This method retrieves the xml held by the parser as a string.<BR>
	 * </p>
	 * 
	 * @return String A String representation of the
	 *         unparsed xml.
	 */
	public String getUnparsedXML() {
		// The text is the same as the one given at construction or to setUnparsedXML; parsing
		// never alters it.
		return unparsedXML.toString();
	}

	/**
	 * <p>
	 * This method looks for a field entry or the value pair in the xml
	 * continuing from the start tag field location and ending at the end tag
	 * field location, taking embedded tags of the same name into account.
	 * This gets the whole field as a string.
	 * The index is set to the position behind the first open tag.<BR>
	 * </p>
	 * 
	 * @param xmlvalue An xml value to look for.
	 * @return String A string representing the data between the xmlvalue
	 *         parameter tags.
	 * @exception MISSING_XML_TAG_EXCEPTION If no matches of the xmlvalue could be
	 *              found.
	 * @link MISSING_XML_TAG_EXCEPTION
	 */
	public String getWholeField(String xmlvalue) throws MISSING_XML_TAG_EXCEPTION {
		// The search starts at position 0 and ignores the index; the index ends just behind the
		// first open tag.
		int start = 0;
		int end = 0;
		int embeddedCount = 0;

		// Declare String Buffer to hold Parsed xml String
		StringBuffer parsedXML = null;
		// This works on a copy of the text after the first open tag, so positions in it are
		// relative to that point.
		StringBuffer logicParse = null;

		// The exact tag strings are used for all matching, so attributes or different case are not
		// recognised.
		String OPEN = "<" + xmlvalue + ">";
		String CLOSE = "</" + xmlvalue + ">";

		// Check if Open Tag Exists
		if (unparsedXML.toString().indexOf(OPEN) != -1) {
			// Find the Start of the Open Tag
			start = unparsedXML.toString().indexOf(OPEN) + OPEN.length();

			// Initialize Index
			index = start;

			// Retrieve Parsed XML
			parsedXML = new StringBuffer(unparsedXML.substring(start));

			// Initialize Starting Search Point
			start = 0;

			// Check if Close Tag Exists
			if (parsedXML.toString().lastIndexOf(CLOSE) != -1) {
				// Find the Last instance of the Close Tag
				end = parsedXML.toString().lastIndexOf(CLOSE);

				// If no second open tag follows, the loop is skipped and the text up to the last
				// close tag is returned.
				if (parsedXML.toString().indexOf(OPEN) != -1) {

					logicParse = new StringBuffer(parsedXML.toString());
					// Start Embedded Searches SO! that this parameter is
					// ASSUMED to have embedded data!
					embeddedCount = 1;

					// The loop runs until the count of unclosed opens drops to 0; end is moved
					// only in the close-first branch.
					do {
						// case for finding an open tag first regardless of
						// current embeddedCount
						// - So - Find the next open tag in front of the close
						// tag.
						// - Then - Loop over every embedded tag counting them
						// until the embedded close tag.
						// - Finally - Find the next closing tag for that 1
						// embedded tag, subtract 1 from the embeddedCount, go
						// find the next tag!

						if ((logicParse.toString().indexOf(OPEN, start) < logicParse.toString().indexOf(CLOSE, start))
								&& (logicParse.toString().indexOf(OPEN, start) != -1) && (logicParse.toString().indexOf(CLOSE, start) != -1)) {

							// PROCESS LOOP FOR EMBEDDED FIELDS
							while ((logicParse.toString().indexOf(OPEN, start) < logicParse.toString().indexOf(CLOSE, start))
									&& (logicParse.toString().indexOf(OPEN, start) != -1) && (logicParse.toString().indexOf(CLOSE, start) != -1)) {
								// new start for finding the next Open
								start = logicParse.toString().indexOf(OPEN, start) + OPEN.length();

								// CASE OF FINDING another OPEN LOOP AGAIN
								embeddedCount++;
							}

							// The close tag that follows closes the last open counted.
							start = logicParse.toString().indexOf(CLOSE, start) + CLOSE.length();
							embeddedCount--;

						} else {
							// case for finding a close tag first regardless of
							// current embeddedCount
							// like the open case, we will simply adjust count
							// and
							// search for
							// more fields!!!!!!!
							start = logicParse.toString().indexOf(CLOSE, start) + CLOSE.length();

							// The close tag is excluded from the returned text; the loop ends at
							// the matching close tag, so end is last set there.
							end = start - CLOSE.length();

							embeddedCount--;
						}

					} while (embeddedCount > 0);
				}

				// Keeps substring from receiving a negative end when a nested field lacks its
				// close tag.
				if (end < 0) {
					end = 0;
				}

				// Return Value of XML Field
				return parsedXML.toString().substring(0, end);

				// Throw XML_TAG_MISSING_EXCEPTION if Close Tag Does not Exist
			} else {
				throw new MISSING_XML_TAG_EXCEPTION("No </" + xmlvalue + "> tags were found!");
			}
			// Throw XML Tag Missing exception if Tag Does not Exist
		} else {
			throw new MISSING_XML_TAG_EXCEPTION("No <" + xmlvalue + "> tags were found!");
		}
	}

	/**
	 * <p>
	 * This method looks for a field entry or the value pair in the xml
	 * beginning at the index location and retrieves everything up to the
	 * matching close tag, taking embedded tags of the same name into account.
	 * For example, if
	 * <CODE>getWholeNextField("RMLC")</CODE>
	 * is called and the following xml exists:<BR>
	 * <BR>
	 * <CODE><RMLC>ABC</RMLC><EXCGSOC>IBM</EXCGSOC></CODE><BR>
	 * <BR>
	 * "ABC" is returned and the index is moved behind the matching close
	 * tag.<BR>
	 * </p>
	 * 
	 * @param xmlvalue An xml value to look for.
	 * @return String A string representing the data between the xmlvalue
	 *         parameter tags.
	 * @exception MISSING_XML_TAG_EXCEPTION If no matches of the xmlvalue could be
	 *              found.
	 * @link MISSING_XML_TAG_EXCEPTION
	 */
	public String getWholeNextField(String xmlvalue) throws MISSING_XML_TAG_EXCEPTION {
		// Searches from the index. With no nested tag, the result ends at the first matching close
		// tag; the index ends behind that close tag.
		int start = 0;
		int end = 0;
		int embeddedCount = 0;

		// Declare String Buffer to hold Parsed xml String
		StringBuffer parsedXML = null;
		// This works on a copy of the text after the open tag, so start and end are relative to
		// that point and are added to the index at the end.
		StringBuffer logicParse = null;

		// The exact tag strings are used for all matching, so attributes or different case are not
		// recognised.
		String OPEN = "<" + xmlvalue + ">";
		String CLOSE = "</" + xmlvalue + ">";

		// Check if Open Tag Exists
		start = this.index;

		// Unlike getNextField, a missing open tag after the index throws instead of returning an
		// empty string.
		if (unparsedXML.toString().indexOf(OPEN, start) != -1) {
			// Find the Start of the Open Tag
			start = unparsedXML.toString().indexOf(OPEN, start) + OPEN.length();

			// Initialize Index
			index = start;

			// Retrieve Parsed XML
			parsedXML = new StringBuffer(unparsedXML.substring(start));

			// Initialize Starting Search Point
			start = 0;

			// Check if Close Tag Exists
			if (parsedXML.toString().lastIndexOf(CLOSE) != -1) {
				// Find the First instance of the Close Tag
				end = parsedXML.toString().indexOf(CLOSE);

				// When no further open tag exists anywhere after this one, the loop is skipped and
				// end stays at the first close tag, which is the matching one.
				if (parsedXML.toString().indexOf(OPEN) != -1) {

					// Example: with index 0, "<A>1</A><A>2</A>" finds "<A>" later, so the loop
					// runs. The close comes first at 1, which sets end 1, and the result is "1"
					// with index 3+1+4=8.
					logicParse = new StringBuffer(parsedXML.toString());
					// Start Embedded Searches SO! that this parameter is
					// ASSUMED to have embedded data!
					embeddedCount = 1;

					// Starts at 1 for the open tag already consumed; each nested open adds 1 and
					// each close subtracts 1.
					do {
						// case for finding an open tag first regardless of
						// current embeddedCount
						// - So - Find the next open tag in front of the close
						// tag.
						// - Then - Loop over every embedded tag counting them
						// until the embedded close tag.
						// - Finally - Find the next closing tag for that 1
						// embedded tag, subtract 1 from the embeddedCount, go
						// find the next tag!

						if ((logicParse.toString().indexOf(OPEN, start) != -1)
								&& (logicParse.toString().indexOf(OPEN, start) < logicParse.toString().indexOf(CLOSE, start))) {

							// PROCESS LOOP FOR EMBEDDED FIELDS
							while ((logicParse.toString().indexOf(OPEN, start) != -1)
									&& (logicParse.toString().indexOf(OPEN, start) < logicParse.toString().indexOf(CLOSE, start))) {
								// new start for finding the next Open
								start = logicParse.toString().indexOf(OPEN, start) + OPEN.length();

								// CASE OF FINDING another OPEN LOOP AGAIN
								// (cause this would INCREMENT!)
								embeddedCount++;

							}

							// While we are looping, we should count the close
							// tag
							// as well accelerating it each time!
							start = logicParse.toString().indexOf(CLOSE, start) + CLOSE.length();
							// In this branch end is not updated; the count stays above 0 here
							// because the nested opens were just added.
							embeddedCount--;
						} else {
							// case for finding a close tag first regardless of
							// current embeddedCount
							// like the open case, we will simply adjust count
							// and
							// search for
							// more fields!!!!!!!
							start = logicParse.toString().indexOf(CLOSE, start) + CLOSE.length();

							// end is set only when the count reaches 0 in this branch, so it marks
							// the matching close tag.
							embeddedCount--;

							if (embeddedCount == 0) {
								// The close tag is excluded from the returned text; start already
								// points behind it.
								end = start - CLOSE.length();
							}
						}

					} while (embeddedCount > 0);

				}

				// Set Index Value
				index = index + end + CLOSE.length();

				// Keeps substring from receiving a negative end. The index has already been set
				// from the unclamped value.
				if (end < 0) {
					end = 0;
				}

				// Return Value of XML Field
				return parsedXML.toString().substring(0, end);

				// Throw XML_TAG_MISSING_EXCEPTION if Close Tag Does not Exist
			} else {
				throw new MISSING_XML_TAG_EXCEPTION("No " + CLOSE + " tags were found!");
			}
			// Throw XML Tag Missing exception if Tag Does not Exist
		} else {
			throw new MISSING_XML_TAG_EXCEPTION("No " + OPEN + " tags were found!");
		}
	}

	/**
	 * Builds a parser over a fixed sample and prints how many "<CDAT>" open tags it has. Nested
	 * xml declarations and DATA tags are counted by plain text search like any other text.
	 */
	public static void main(String[] args) {

		String xml = "";

		xml += "<?xml version=\"1.0\"><DATA><RRET>0         </RRET><MSG>";
		xml += "<?xml version=\"1.0\"><PGM><TRX>RTV_NCMDTA</TRX><REJS>00000027</REJS></PGM><DATA><HEAD><REJS>00000027</REJS><PTSN>YM1013000129</PTSN><ITEM>0000017P7853</ITEM><ASNM>            </ASNM><MATP>    </MATP><MMDL>    </MMDL><TOLC>      </TOLC><IBMD>Y</IBMD><DEFT>DROPPED                             </DEFT><QNTY>00001</QNTY><EPNM>        </EPNM><NMBR>T233</NMBR><TIOP>0000000000</TIOP><PMOD>        </PMOD><STEP>    </STEP><CSDS>2004-08-25</CSDS><CSTS>15.41.25</CSTS><SR11>        </SR11><SR12>        </SR12><SR13>        </SR13><SR14>        </SR14><SR15>        </SR15><SR16>        </SR16><SR17>        </SR17><SR18>        </SR18><SR19>        </SR19><RCD1>    </RCD1><RCD2>    </RCD2><RCD3>        </RCD3><RCD4>    </RCD4><EVID>S</EVID></HEAD><LOCDATA><CDAT><CULC>FA    </CULC><NSTA> </NSTA><C240>Received.Failed SBV. Error 123                                                                                                                                                                                                                  </C240></CDAT><CDAT><CULC>FCRBEC</CULC><NSTA> </NSTA><C240>internal loop back fail                                                                                                                                                                                                                         </C240></CDAT><CDAT><CULC>      </CULC><NSTA> </NSTA><C240>                                                                                                                                                                                                                                                </C240></CDAT><CDAT><CULC>      </CULC><NSTA> </NSTA><C240>Received.                                                                                                                                                                                                                                       </C240></CDAT><CDAT><CULC>2NDBOX</CULC><NSTA> </NSTA><C240>Received.                                                                                                                                                                                                                                       </C240></CDAT><CDAT><CULC>2NDBOX</CULC><NSTA> </NSTA><C240>Received.Failed SBV. Error 123                                                                                                                                                                                                                  </C240></CDAT><CDAT><CULC>2NDBOX</CULC><NSTA> </NSTA><C240>Received.Failed SBV. Error 123                                                                                                                                                                                                                  </C240></CDAT><CDAT><CULC>2NDBOX</CULC><NSTA> </NSTA><C240>Received.Failed SBV. Error 123                                                                                                                                                                                                                  </C240></CDAT></LOCDATA></DATA></MSG></DATA><RRET>0000009999</RRET>";

		IxroVexParser mp = new IxroVexParser(xml);

		try {
			int cnt = mp.getFieldCount("CDAT");

			System.out.println("count = " + cnt);

		} catch (Exception e) {
			System.err.println(e.getMessage());
		}

		return;
	}

	/**
	 * <p>
	 * This method sets the index of the parser to the newIndex value specified.
	 * </p>
	 * 
	 * @param newIndex An integer value representing the new starting point.
	 */
	public void setIndex(int newIndex) {
		// No range check is made. Later next-field searches treat a negative value as 0, and a
		// value past the end finds nothing.
		this.index = newIndex;
	}

	/**
	 * <p>
	 * This method sets the unparsedXML to the xmlData value specified.
	 * </p>
	 * 
	 * @param xmlData A string representing the unparsedXML data.
	 */
	public void setUnparsedXML(String xmlData) {
		// Replaces the text but keeps the current index, so call setIndex(0) when starting over.
		// The parser made by the no-argument constructor needs this call before any other method.
		unparsedXML = new StringBuffer(xmlData);
	}

	/**
	 * <p>
	 * This method returns the total size of the unparsed xml characters.
	 * </p>
	 */
	public int unparsedLength() {
		// Counts characters of the whole xml, regardless of the index.
		return unparsedXML.length();
	}
}
