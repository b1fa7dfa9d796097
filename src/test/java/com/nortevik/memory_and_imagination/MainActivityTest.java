/*
 * Robolectric tests that play MainActivity through its views, as a player would. tap clicks a view
 * found by its id name, text reads a TextView, and image reads the drawable name that Play.image
 * reports. Each test gets a fresh activity from open and ends it in close. partner and unpaired
 * read the deal from MainActivity's static nouveauPersonnages and LIEUX lists, which share
 * indexes, so they are only meaningful after setCards has dealt. second advances the main looper
 * one second, so the step that follows a finished turn runs before the next tap.
 */
package com.nortevik.memory_and_imagination;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void open() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test taps them.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void opensOnTheBoard() {
        // Before any deal, each place shows its face-up image, whose drawable has the same name as
        // the place.
        for (String place : MainActivity.LIEUX) {
            assertEquals(place, image(place));
        }
        assertTrue(text(R.id.messages).startsWith("here is the board"));
        assertEquals("0", text(R.id.scoreA));
        assertEquals("0", text(R.id.scoreB));
    }

    @Test
    public void placeBeforeNewGameIsRefused() {
        tap("lift");
        assertEquals("you must click 'new game' first to deal the cards", text(R.id.messages));
        // "-" means the viewer holds no drawable at all.
        assertEquals("-", image("viewer1lieu"));
    }

    @Test
    public void newGameDealsAndCoversEveryPlace() {
        // A pair is found first and then setCards is tapped again, so the checks below cover
        // resetting a played game, not only a first deal.
        tap("setCards");
        tap("lift");
        tap(partner("lift"));
        tap("setCards");
        List<String> deal = new ArrayList<>(MainActivity.nouveauPersonnages);
        List<String> cards = new ArrayList<>(MainActivity.PERSONNAGES_ORI);
        // Sorting both lists before comparing them checks that the deal is a permutation of
        // PERSONNAGES_ORI, with each character kept as often as it appears there.
        Collections.sort(deal);
        Collections.sort(cards);
        assertEquals(cards, deal);
        for (String place : MainActivity.LIEUX) {
            assertEquals(place + "_cache", image(place));
        }
        assertEquals("0", text(R.id.scoreA));
        assertEquals("0", text(R.id.scoreB));
        for (String viewer : new String[] {"viewer1lieu", "viewer1carte", "viewer2lieu", "viewer2carte"}) {
            assertEquals("vide_gris", image(viewer));
        }
        assertTrue(text(R.id.messages).endsWith("it's A's turn"));
    }

    @Test
    public void aPairScoresAndKeepsTheTurnAMissPassesIt() {
        tap("setCards");
        // Tapping lift and then its partner turns one pair, so A scores 1 and keeps the turn.
        tap("lift");
        tap(partner("lift"));
        assertEquals("1", text(R.id.scoreA));
        assertTrue(text(R.id.messages).endsWith("A plays again"));
        second();
        // unpaired(first) skips first and its partner, so other hides a different character and
        // tapping the two is a miss.
        String first = unpaired(), other = unpaired(first);
        tap(first);
        // The character shown is the one dealt at the same index as the place in LIEUX.
        assertEquals(MainActivity.nouveauPersonnages.get(MainActivity.LIEUX.indexOf(first)), image("viewer1carte"));
        tap(other);
        assertEquals("1", text(R.id.scoreA));
        assertEquals("0", text(R.id.scoreB));
        assertTrue(text(R.id.messages).endsWith("it's B's turn"));
        second();
        // Once the second has passed, the missed places are covered again while the found lift
        // pair stays face up.
        assertEquals(first + "_cache", image(first));
        assertEquals(other + "_cache", image(other));
        assertEquals("lift", image("lift"));
        // B's first tap of the new turn shows the place in viewer1lieu and uncovers it.
        tap(first);
        assertEquals(first, image("viewer1lieu"));
        assertEquals(first, image(first));
    }

    @Test
    public void aTurnedPlaceAndAThirdPlaceAreRefused() {
        tap("setCards");
        String first = unpaired(), other = unpaired(first);
        tap(first);
        // Tapping the same place twice is refused, and the turn stays with A.
        tap(first);
        assertEquals("location already checked\n\nit's A's turn", text(R.id.messages));
        tap(other);
        // The miss has already passed the turn to B, but a third place tapped before the second
        // passes is refused and stays covered.
        tap(partner(first));
        assertEquals("you can turn only two cards\n\nit's B's turn", text(R.id.messages));
        assertEquals(partner(first) + "_cache", image(partner(first)));
    }

    @Test
    public void theFifteenthPairEndsTheGameAndNamesTheWinner() {
        tap("setCards");
        // A pair keeps the turn, so A finds 8 pairs in a row. A deliberate miss then hands the
        // turn to B, who finds the other 7, and 8 + 7 = 15 pairs ends the game.
        for (int pairs = 0; pairs < 8; pairs++) {
            findPair();
        }
        String first = unpaired();
        tap(first);
        tap(unpaired(first));
        second();
        for (int pairs = 0; pairs < 7; pairs++) {
            findPair();
        }
        assertEquals("8", text(R.id.scoreA));
        assertEquals("7", text(R.id.scoreB));
        assertEquals("game over\n\nA wins", text(R.id.messages).trim());
        // After game over, any tap is refused with a past-tense message.
        tap("lift");
        assertEquals("game is over\n\nA won", text(R.id.messages).trim());
    }

    @Test
    public void rotationKeepsTheGame() {
        tap("setCards");
        List<String> deal = new ArrayList<>(MainActivity.nouveauPersonnages);
        // One pair followed by a miss leaves A at 1 with B to play, which is the state the
        // recreation must keep.
        findPair();
        String first = unpaired(), other = unpaired(first);
        tap(first);
        tap(other);
        second();
        // recreate destroys the activity and builds a new one, as a rotation does; the deal,
        // scores, player and faces must come back unchanged.
        controller.recreate();
        assertEquals(deal, MainActivity.nouveauPersonnages);
        assertEquals("1", text(R.id.scoreA));
        assertEquals("0", text(R.id.scoreB));
        assertEquals('B', MainActivity.player);
        assertEquals("it's B's turn", text(R.id.messages).trim());
        assertEquals("lift", image("lift"));
        assertEquals(partner("lift"), image(partner("lift")));
        assertEquals(first + "_cache", image(first));
        String next = partner(other);
        tap(next);
        assertEquals(deal.get(MainActivity.LIEUX.indexOf(next)), image("viewer1carte"));
        // A place turned alone before recreation comes back covered, so B can start the turn again
        // and score with next and other.
        controller.recreate();
        assertEquals(next + "_cache", image(next));
        assertEquals(other + "_cache", image(other));
        tap(next);
        tap(other);
        assertEquals("1", text(R.id.scoreB));
    }

    @Test
    public void rulesOpenInEnglish() {
        assertTrue(rules(R.id.rules, RulesActivity.class).startsWith("A game for two players, A and B."));
    }

    @Test
    public void reglesOpenInFrench() {
        assertTrue(rules(R.id.regles, ReglesActivity.class).startsWith("Un jeu pour deux joueurs, A et B."));
    }

    /** Taps the button, checks that it starts the activity, and returns the text that shows. */
    private String rules(int button, Class<? extends android.app.Activity> type) {
        // Robolectric records the started intent instead of launching it, so the activity is built
        // here from that intent to read its text.
        controller.get().findViewById(button).performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return ((TextView) Robolectric.buildActivity(type, started).setup().get().findViewById(R.id.rulesText)).getText().toString();
    }

    /** Turns the lowest unpaired place and its partner, then lets the turn end. */
    private void findPair() {
        String place = unpaired();
        tap(place);
        tap(partner(place));
        second();
    }

    /** The first place, not among those named, that is not paired yet. */
    private String unpaired(String... not) {
        // Places are tried in LIEUX order, and a place counts as paired when it shows its own
        // face-up image. Skipping the partners of the named places too means the result never
        // hides the same character as one of them.
        for (String place : MainActivity.LIEUX) {
            if (!image(place).equals(place) && !List.of(not).contains(place)
                    && !List.of(not).contains(partner(place))) {
                return place;
            }
        }
        // Reached only when every place is face up, or when every remaining place is excluded by
        // not.
        throw new AssertionError("every place is paired");
    }

    /** The other place that hides the same character. */
    private static String partner(String place) {
        List<String> deal = MainActivity.nouveauPersonnages;
        int index = MainActivity.LIEUX.indexOf(place);
        // Searches the deal for another index holding the same character and maps that index back
        // to a place through LIEUX.
        for (int i = 0; i < deal.size(); i++) {
            if (i != index && deal.get(i).equals(deal.get(index))) {
                return MainActivity.LIEUX.get(i);
            }
        }
        // Thrown when no other index holds the place's character.
        throw new AssertionError(place);
    }

    private void tap(String id) {
        controller.get().findViewById(id(id)).performClick();
    }

    private void second() {
        // idleFor runs the main looper's tasks that fall due within one second of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private String image(String id) {
        return Play.image(controller.get().findViewById(id(id)));
    }

    private int id(String name) {
        // The id is looked up by its resource name, which lets the tests name views with plain
        // strings.
        return controller.get().getResources().getIdentifier(name, "id", controller.get().getPackageName());
    }
}
