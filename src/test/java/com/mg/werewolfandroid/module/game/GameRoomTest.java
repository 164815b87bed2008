package com.mg.werewolfandroid.module.game;

import static com.mg.werewolfandroid.module.game.GameRooms.post;
import static com.mg.werewolfandroid.module.game.GameRooms.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mg.werewolfandroid.R;
import com.mg.werewolfandroid.TestApp;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining a room from the lobby and what the game screen shows of the room's events. */
@RunWith(RobolectricTestRunner.class)
public class GameRoomTest {

    @Before
    public void setUp() {
        GameRooms.setUp();
    }

    @After
    public void tearDown() {
        GameRooms.tearDown();
    }

    @Test
    public void joiningFromTheLobbyShowsTheRoomAndItsEvents() {
        GameActivity game = GameRooms.join();
        assertEquals("欢乐狼人杀", ((TextView) game.findViewById(R.id.tvTitle)).getText().toString());
        List<String> seats = shown(game, R.id.recyclerViewPlayer);
        assertEquals(9, seats.size());
        assertTrue(seats.get(0), seats.get(0).contains("小红帽"));
        assertTrue(seats.get(2), seats.get(2).contains("3"));

        post("{\"action\":\"systemmsg\",\"effect\":\"1\",\"isshowbottom\":\"1\",\"toroleid\":\"0\",\"content\":\"游戏即将开始\"}");
        TestApp.waitFor("the system message on the game screen",
                () -> shown(game, R.id.recyclerViewMessage).contains("游戏即将开始"));
    }
}
