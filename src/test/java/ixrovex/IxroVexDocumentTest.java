/*
 * Checks IxroVexDocument output by comparing toString with complete expected strings after adding
 * tags and fields and calling finalizeXML.
 */
package ixrovex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IxroVexDocumentTest {

	@Test
	public void writesUpperCasedFieldsAndClosesDataBeforePgm() {
		IxroVexDocument document = new IxroVexDocument("RTV");
		document.addOpenTag("data");
		document.addCompleteField("item", "17P");
		document.finalizeXML();

		assertEquals("<?xml version=\"1.0\"?><PGM><TRX>RTV</TRX><DATA><ITEM>17P</ITEM></DATA></PGM>", document.toString());
	}

	@Test
	public void finalizeClosesOnlyPgmWhenDataIsClosedOrAbsent() {
		IxroVexDocument versioned = new IxroVexDocument("RTV", "1.1");
		versioned.addOpenTag("DATA");
		versioned.addCloseTag("data");
		versioned.finalizeXML();
		// The versioned constructor is expected to write only the header, with no PGM or TRX, and
		// an already closed DATA leaves finalize just </PGM>.
		assertEquals("<?xml version=\"1.1\"?><DATA></DATA></PGM>", versioned.toString());

		IxroVexDocument empty = new IxroVexDocument();
		empty.finalizeXML();
		assertEquals("</PGM>", empty.toString());
	}
}
