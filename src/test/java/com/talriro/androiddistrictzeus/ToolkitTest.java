package com.talriro.androiddistrictzeus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.DataInputStream;
import java.lang.reflect.Proxy;

import org.junit.Test;

public class ToolkitTest
{
    @Test
    public void textsFollowTheSelectedLanguage()
    {
        String[] population = {"2000"};
        Toolkit.setSelectedLanguage(0);
        assertEquals("Play", Toolkit.getText(26));
        assertEquals("Your district has reached 2000 residents!",
                Toolkit.replaceParameters(Toolkit.getText(129), population));

        Toolkit.setSelectedLanguage(1);
        assertEquals("fr", Toolkit.getSelectedLanguageCode());
        assertEquals("Jouer", Toolkit.getText(26));
        assertEquals("Votre quartier compte 2000 habitants\u00a0!",
                Toolkit.replaceParameters(Toolkit.getText(129), population));
        Toolkit.setSelectedLanguage(0);
    }

    @Test
    public void recordIsWrittenReadBackAndDeleted() throws Exception
    {
        MicroEmuTestSupport.clearRecordStores();
        assertNull(Toolkit.readRecordByteArray("settings"));
        DChocByteArray settings = DChocByteArray.createByteArrayForWriting();
        settings.writeByte(1);
        Toolkit.writeRecordByteArray("settings", settings, 1);
        settings.writeByte(3);
        Toolkit.writeRecordByteArray("settings", settings, 1);
        DChocByteArray read = Toolkit.readRecordByteArray("settings");
        assertEquals(1, read.readUnsignedByte());
        assertEquals(3, read.readUnsignedByte());
        Toolkit.writeRecordByteArray("settings", null, 1);
        assertNull(Toolkit.readRecordByteArray("settings"));
    }

    /** The records read as DCDistrict.initializeSoftkeys reads them, each with a button that does nothing. */
    @Test
    public void softKeyRecordsBecomeButtonsInTheirPositions() throws Exception
    {
        IButton button = (IButton) Proxy.newProxyInstance(IButton.class.getClassLoader(),
                new Class<?>[] {IButton.class}, (proxy, method, args) ->
                method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
        DataInputStream in = Toolkit.getResourceStream(5046272);
        while (in.available() > 0)
        {
            int softKeyId = in.readUnsignedByte();
            int textId = in.readInt();
            in.readUnsignedByte();
            in.readInt();
            Toolkit.createSoftKeyButton(softKeyId, textId, button, in.readUnsignedByte());
            assertFalse(Toolkit.getText(textId).isEmpty());
        }

        // position 0 the negative keys, 1 the positive ones (which the action key triggers), 3 the corner ones
        int[][] idsByPosition = {{5, 7, 13}, {0, 1, 2, 12, 14, 23, 42, 43, 44, 45}, {}, {6, 9}};
        for (int position = 0; position < idsByPosition.length; position++)
        {
            for (int softKeyId : idsByPosition[position])
            {
                Toolkit.removeAllSoftKeys();
                Toolkit.setSoftKey(softKeyId, 0);
                assertEquals(softKeyId, Toolkit.getSoftKey(position));
            }
        }
    }
}
