/*
 * Checks IxroVexParser reads against fixed XML strings, asserting both the returned text and the
 * read index left afterwards, since later calls start from that index. Covers reads from the start
 * and from the index, whole-field matching of nested same-name tags, counts, tag names and the
 * exception messages for missing tags; printed captures standard output for main and for nested
 * matching.
 */
package ixrovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class IxroVexParserTest {

	/**
	 * Offsets used below: the first A's content is at 6 and its close ends at 11 where <B> starts,
	 * and the second A's content is at 22 with its close ending at 27 where </R> begins.
	 */
	private static final String XML = "<R><A>1</A><B>x</B><A>2</A></R>";

	private interface Job {
		void run() throws Exception;
	}

	// Runs the job and returns what it printed to standard output.
	private static String printed(Job job) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush sends each println straight to the buffer; the finally block restores the real
		// stream even when the job throws, so a failing test cannot leave output captured.
		System.setOut(new PrintStream(buffer, true));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	private static void assertMissing(IxroVexParser parser, String xmlvalue, String message) {
		try {
			parser.getField(xmlvalue);
			fail("no exception for " + xmlvalue);
		} catch (MISSING_XML_TAG_EXCEPTION mte) {
			assertEquals(message, mte.getMessage());
		}
	}

	@Test
	public void parsesTextOrBuiltDocument() throws Exception {
		IxroVexDocument document = new IxroVexDocument("RTV");
		document.addCompleteField("item", "17P");
		IxroVexParser built = new IxroVexParser(document);
		assertEquals(document.toString(), built.getUnparsedXML());
		assertEquals(document.toString().length(), built.unparsedLength());
		assertEquals("17P", built.getField("ITEM"));

		IxroVexParser later = new IxroVexParser();
		later.setUnparsedXML(XML);
		assertEquals("1", later.getField("A"));
	}

	@Test
	public void readsFieldFromTheStart() throws Exception {
		IxroVexParser parser = new IxroVexParser(XML);
		// getField searches from the start despite index 20 and leaves the index at 11, just past
		// the first </A>; getFieldOnly leaves the index untouched, and getFieldLast spans the
		// first <A> to the last </A>, ending at 27.
		parser.setIndex(20);
		assertEquals("1", parser.getField("A"));
		assertEquals(11, parser.getIndex());

		parser.setIndex(5);
		assertEquals("1", parser.getFieldOnly("A"));
		assertEquals(5, parser.getIndex());

		assertEquals("1</A><B>x</B><A>2", parser.getFieldLast("A"));
		assertEquals(27, parser.getIndex());
	}

	@Test
	public void missingTagsThrowWithTheirName() throws Exception {
		IxroVexParser parser = new IxroVexParser("<A>1<B>2</B>");
		assertMissing(parser, "C", "No <C> tags were found!");
		// An open tag without its close is reported as a missing close tag, naming it with its
		// brackets.
		assertMissing(parser, "A", "No </A> tags were found!");
		try {
			parser.getNextField("A", 0);
			fail("no exception for a missing close tag");
		} catch (MISSING_XML_TAG_EXCEPTION mte) {
			assertEquals("No </A> tags were found!", mte.getMessage());
		}
	}

	@Test
	public void checksAndCountsFields() {
		IxroVexParser parser = new IxroVexParser(XML + "<C>open");
		assertTrue(parser.contains("B"));
		// A tag with only its open part fails contains but passes fieldExists.
		assertFalse(parser.contains("C"));
		assertTrue(parser.fieldExists("C"));
		assertFalse(parser.fieldExists("D"));
		assertEquals(2, parser.getFieldCount("A"));
		assertEquals(0, parser.getFieldCount("D"));
	}

	@Test
	public void walksFieldsFromTheIndex() throws Exception {
		IxroVexParser parser = new IxroVexParser(XML);
		assertEquals("1", parser.getNextField("A"));
		assertEquals("x", parser.getNextField("B"));
		assertEquals("2", parser.getNextField("A"));
		assertEquals(27, parser.getIndex());
		// Past the last match the call returns an empty string and keeps the index at 27; an
		// explicit start of 12 skips the first A.
		assertEquals("", parser.getNextField("A"));
		assertEquals(27, parser.getIndex());
		assertEquals("2", parser.getNextField("A", 12));
	}

	@Test
	public void wholeFieldsMatchNestedTagsOfTheSameName() throws Exception {
		IxroVexParser parser = new IxroVexParser("<A>1</A><A>2</A>");
		// A whole-field read leaves the index just past the matched open tag, 3 here, while
		// getWholeNextField moves it past the matching close tag.
		assertEquals("1", parser.getWholeField("A"));
		assertEquals(3, parser.getIndex());

		final IxroVexParser nested = new IxroVexParser("<R><A>x<A>y</A><A>q</A>z</A></R>");
		String output = printed(() -> assertEquals("x<A>y</A><A>q</A>z", nested.getWholeField("A")));
		assertEquals("", output);
		assertEquals(6, nested.getIndex());

		// Starting at 3 picks the inner A, whose matching close ends at 19.
		parser = new IxroVexParser("<A><A>x<A>y</A></A></A>");
		parser.setIndex(3);
		assertEquals("x<A>y</A>", parser.getWholeNextField("A"));
		assertEquals(19, parser.getIndex());

		parser = new IxroVexParser("<A>p<A>c</A></A>");
		assertEquals("p<A>c</A>", parser.getWholeField("A"));
		assertEquals("c", parser.getWholeNextField("A"));
		assertEquals(12, parser.getIndex());

		parser = new IxroVexParser("<R><A>x<A>y</A>z</A><A>q</A></R>");
		assertEquals("x<A>y</A>z", parser.getWholeNextField("A"));
		assertEquals("q", parser.getWholeNextField("A"));
		assertEquals(28, parser.getIndex());

		// Without a balancing close tag the whole-field read yields an empty string rather than
		// throwing.
		assertEquals("", new IxroVexParser("<A>x<A>y</A>").getWholeField("A"));
	}

	@Test
	public void readsTagNames() {
		IxroVexParser parser = new IxroVexParser("<RMLC>ABC</RMLC><EXCGSOC>IBM</EXCGSOC>");
		assertEquals("RMLC", parser.getNextTag());
		// Offset 16 is where <EXCGSOC> begins, right after </RMLC>.
		assertEquals("EXCGSOC", parser.getNextTag(16));
	}

	@Test
	public void mainPrintsTheSampleCount() throws Exception {
		assertEquals("count = 8" + System.lineSeparator(), printed(() -> IxroVexParser.main(new String[0])));
	}
}
