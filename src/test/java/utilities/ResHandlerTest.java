/*
 * Checks ResHandler.LoadSetting, which reads a settings asset into a map from a character key to
 * its frame indexes, and returns null for a file that is not found.
 */
package utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import game.GameDriver;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResHandlerTest {

    @Test
    public void loadSettingMapsEachLinesKeyToItsFrames() {
        // Built first so the activity and the application exist before the static LoadSetting
        // runs.
        new GameDriver();
        Map<Character, Integer[]> enemy = ResHandler.LoadSetting("enemy.txt");
        // enemy.txt holds one key, 'M', with frames 0 and 1.
        assertEquals(1, enemy.size());
        assertArrayEquals(new Integer[] {0, 1}, enemy.get('M'));
        Map<Character, Integer[]> player = ResHandler.LoadSetting("player.txt");
        assertArrayEquals(new Integer[] {0}, player.get('N'));
        assertArrayEquals(new Integer[] {1}, player.get('J'));
        assertNull("a missing file", ResHandler.LoadSetting("missing.txt"));
    }
}
