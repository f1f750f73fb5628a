package app.ui;

import static org.junit.Assert.*;

import org.junit.Test;

/** The text form of tags, as commands take data tags and as item and entity tags are shown in chat. */
public class NbtParserTest {
    @Test
    public void commandDataTagParsesToTheRightTags() throws Exception {
        NbtCompound tag = NbtParser.parse("{a:1,b:\"x\",c:[1,2],d:{e:[{f:2b},{f:3b}]},g:[\"p\",\"q\"]}");

        assertEquals(3, tag.getTagType("a"));
        assertEquals(1, tag.getInt("a"));
        assertEquals("x", tag.getString("b"));
        assertArrayEquals(new int[] { 1, 2 }, tag.getIntArray("c"));
        NbtList e = tag.getCompound("d").getList("e", 10);
        assertEquals(2, e.size());
        assertEquals(3, e.getCompoundAt(1).getByte("f"));
        assertEquals("q", tag.getList("g", 8).getStringAt(1));
    }

    @Test
    public void suffixesAndLiteralsPickTheNumberType() throws Exception {
        NbtCompound tag = NbtParser.parse("{b:3b,s:4s,l:5L,f:1.5f,d:2.5d,p:2.5,t:true,n:-7,w:hello world,q:\"a\\\"b\"}");

        int[] types = { 1, 2, 4, 5, 6, 6, 1, 3, 8 };
        String[] keys = { "b", "s", "l", "f", "d", "p", "t", "n", "w" };
        for (int i = 0; i < keys.length; ++i) {
            assertEquals(keys[i], types[i], tag.getTagType(keys[i]));
        }
        assertEquals(5L, tag.getLong("l"));
        assertEquals(1, tag.getByte("t"));
        assertEquals(-7, tag.getInt("n"));
        assertEquals("hello world", tag.getString("w"));
        assertEquals("a\"b", tag.getString("q"));
    }

    @Test
    public void textFormOfATagParsesBackToTheSameTag() throws Exception {
        NbtCompound tag = new NbtCompound();
        tag.putLong("id", 12345678901L);
        tag.putDouble("x", 0.5D);
        tag.putFloat("yaw", 90.0F);
        tag.putShort("hp", (short) 20);
        tag.putByte("on", (byte) 1);
        tag.putString("name", "say \"hi\"");
        tag.putIntArray("ints", new int[] { 4, -5 });
        NbtList list = new NbtList();
        NbtCompound item = new NbtCompound();
        item.putInt("count", 2);
        list.add(item);
        tag.put("items", list);

        assertEquals(tag, NbtParser.parse(tag.toString()));
    }

    @Test
    public void malformedTextIsRejected() {
        String[] bad = { "{a:1", "a:1", "{a:1}{b:2}", "{a:\"x\"y}", "{a:[1}", "{a}" };
        for (String text : bad) {
            try {
                NbtParser.parse(text);
                fail(text);
            } catch (PacketException expected) {
            }
        }
    }
}
