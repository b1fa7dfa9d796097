/*
 * Runs a two-player memory game on one Android screen: thirty place buttons each hide one of
 * fifteen characters dealt in pairs, and players take turns revealing two places. A match scores
 * and lets the same player go again, and a miss hands the turn over. All game state lives in
 * static fields shared by every instance of the activity. The new-game listener shuffles the
 * characters into a list indexed like the place list and draws the board face down, and each
 * place's listener reveals into the first or second slot, the second reveal settling the turn
 * through testPaire, which resets the turn one second later. Before the activity is recreated,
 * onSaveInstanceState copies the state into static backup fields, and onRestoreInstanceState
 * copies it back, redraws the last two places and resets the turn. The game ends when fifteen
 * pairs have been found.
 */
package com.nortevik.memory_and_imagination;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * The activity is its own model: every field is static, so a recreated instance sees the previous
 * instance's values directly, while the view references keep pointing into whichever layout last
 * looked them up until they are found again.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Index order here is the board's coordinate system: position i in lieuUtilise,
     * lieuUtiliseDefinitivement and nouveauPersonnages means LIEUX.get(i), and
     * correspondanceLieuPosition, correspondancePositionLieu, dispositionCartesCachees and the
     * reveal methods hard-code the same order, so a place added or moved must change all of them.
     * Each name is also used as an R.id and R.drawable name.
     */
    static final List<String> LIEUX = Arrays.asList("lift", "bus", "avenue", "bath", "dance", "pub", "office", "booth", "country", "movies", "circus", "school", "stairs", "river", "attic", "building", "garden", "merrygoround", "subway", "balloon", "museum", "square", "beach", "harbour", "businessdistrict", "restaurant", "lamppost", "gondola", "train", "zoo");
    /**
     * True for a place revealed during the current turn or already paired; actionPlace refuses
     * clicks on such a place. reset clears it for every place not paired, so for unpaired places
     * it lasts only until the turn is settled.
     */
    static boolean lieuUtilise[] = {false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false};
    /**
     * True once a place belongs to a found pair. It is cleared only by the new-game listener or
     * overwritten from the backup, so it survives reset, keeps the place face up through
     * dispositionCartesCachees and keeps lieuUtilise set for it.
     */
    static boolean lieuUtiliseDefinitivement[] = {false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false};
    /**
     * Fifteen characters listed twice, thirty entries, one per place, so every deal holds each
     * character exactly twice. Arrays.asList gives a fixed-size list, and the shuffle only reads
     * it.
     */
    static final List<String> PERSONNAGES_ORI = Arrays.asList("astronaut", "singer", "bum", "clown", "tamer", "ghost", "fairy", "girl", "madman", "newlyweds", "swimmer", "fireman", "nun", "tourist", "clairvoyant",
    "astronaut", "singer", "bum", "clown", "tamer", "ghost", "fairy", "girl", "madman", "newlyweds", "swimmer", "fireman", "nun", "tourist", "clairvoyant");
    /**
     * Characters not yet dealt during shufflePersonnages; each enleveUnElement call shrinks it by
     * one, and it ends empty.
     */
    static List<String> personnages;
    /**
     * The deal: entry i is the character hidden under LIEUX.get(i). Filled by shufflePersonnages
     * and read by montrerCarte_1 and montrerCarte_2, which therefore need a game to have been
     * dealt first.
     */
    static List<String> nouveauPersonnages;
    /**
     * Scratch list in enleveUnElement holding personnages minus the drawn entry.
     */
    static List<String> personnagesMoinsUn;
    static Random nombreAuHasard = new Random();
    /**
     * Scratch fields for actionPlace and dispositionCartesCachees; each call overwrites them, and
     * no listener reads them back.
     */
    static int imageId;
    static ImageButton monImageBouton;
    static Button monBouton;
    /**
     * Shared target for every status message. Several methods re-point it with findViewById, and
     * setCards briefly aims it at the score labels, so code that writes messages depends on the
     * last method that set it.
     */
    static TextView monMessage;
    /**
     * Reference to the score label being updated, found again before each write.
     */
    static TextView monScore;
    /**
     * Viewers above the board showing the current turn's two places and characters; setCards fills
     * these fields, and every reveal draws into them.
     */
    static ImageView monViewer1lieu;
    static ImageView monViewer1carte;
    static ImageView monViewer2lieu;
    static ImageView monViewer2carte;
    /**
     * Place and character names of the current turn's first and second reveal, which testPaire
     * compares; empty strings until the first reveal of a game.
     */
    static String premierePlace = "";
    static String deuxiemePlace = "";
    static String premiereCarte = "";
    static String deuxiemeCarte = "";
    /**
     * True once a deal is on the board: set by dispositionCartesCachees, cleared by onDestroy and
     * overwritten from cardsSetSauv on restore. Place clicks only ask for a new game while it is
     * false.
     */
    static boolean cardsSet = false;
    /**
     * Turn stage: neither flag set means no card is showing, only the first means one card is
     * showing, and both mean testPaire has settled the turn and clicks are refused until the
     * delayed reset clears them.
     */
    static boolean caseEtCarte_1_Montrees = false;
    static boolean caseEtCarte_2_Montrees = false;
    /**
     * Whose turn it is, 'A' or 'B'; testPaire swaps it after a miss and keeps it after a pair.
     */
    static char player='A';
    /**
     * scoreTotal counts pairs found by both players, and the game ends at 15, half of the 30
     * places. Fifteen pairs cannot split evenly, the closest being 8 to 7, so every winner check
     * can treat anything but scoreA>scoreB as a win for B.
     */
    static int scoreA=0;
    static int scoreB=0;
    static int scoreTotal=0;
    /**
     * Backup copies written by onSaveInstanceState and read by onRestoreInstanceState. They are
     * static fields, not Bundle entries, so they outlive the activity instance being recreated but
     * not the process.
     */
    static boolean lieuUtiliseSauv [] = {false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false};
    static boolean lieuUtiliseDefinitivementSauv[] = {false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false};
    static int scoreASauv;
    static int scoreBSauv;
    static int scoreTotalSauv;
    static char playerSauv;
    static String premierePlaceSauv;
    static String deuxiemePlaceSauv;
    static String premiereCarteSauv;
    static String deuxiemeCarteSauv;
    static boolean cardsSetSauv;
    /**
     * True while onRestoreInstanceState redraws the saved places, so no turn is settled again.
     */
    static boolean restaurationEnCours = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The message area scrolls once its text grows past the view's height.
        TextView myTextView = findViewById(R.id.messages);
        myTextView.setMovementMethod(new ScrollingMovementMethod());
        // setCards finds the four viewers that every reveal draws into, so it runs before
        // actionPlaces and before onRestoreInstanceState redraws anything; it wires the new-game
        // button but deals nothing.
        setCards();
        // Wires the thirty place buttons; while cardsSet is false their clicks only ask for a new
        // game.
        actionPlaces();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Game state goes into the static backup fields rather than into outState. The arrays are
        // copied element by element, so later play cannot change the backup.
        for(int i=0;i<LIEUX.size();i++){
            lieuUtiliseSauv[i]=lieuUtilise[i];
            lieuUtiliseDefinitivementSauv[i]=lieuUtiliseDefinitivement[i];
        }
        scoreASauv=scoreA;
        scoreBSauv=scoreB;
        scoreTotalSauv=scoreTotal;
        playerSauv=player;
        premierePlaceSauv=premierePlace;
        deuxiemePlaceSauv=deuxiemePlace;
        premiereCarteSauv=premiereCarte;
        deuxiemeCarteSauv=deuxiemeCarte;
        cardsSetSauv=cardsSet;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onDestroy of the old instance cleared cardsSet, so the backup decides whether a deal is
        // in progress.
        cardsSet=cardsSetSauv;
        // A deal in progress: restore the board flags and the turn, redraw the last turn's two
        // places, then restore the scores.
        if(cardsSet){
            for(int i=0;i<LIEUX.size();i++){
                lieuUtilise[i]=lieuUtiliseSauv[i];
                lieuUtiliseDefinitivement[i]=lieuUtiliseDefinitivementSauv[i];
            }
            player=playerSauv;
            // monMessage already points at this instance's message area, found again during
            // onCreate.
            monMessage.setText("\n\nit's "+player+"'s turn");
            premiereCarte=premiereCarteSauv;
            deuxiemeCarte=deuxiemeCarteSauv;
            premierePlace=premierePlaceSauv;
            // The two reveal calls only redraw the saved places: their turn was already settled, or
            // its second card is the previous turn's, so testPaire is skipped while restoring.
            restaurationEnCours=true;
            // Must come before montrerCaseEtCarte_2, because montrerCarte_1 greys out the second
            // viewer and would erase a second place drawn earlier. Each call draws only while its
            // slot flag is false; an empty place name draws nothing but still sets the flag.
            montrerCaseEtCarte_1(premierePlace);
            // montrerCarte_1 rewrites premierePlace from the index and leaves deuxiemePlace alone,
            // so restoring deuxiemePlace here, between the calls, still leaves both with their
            // saved values.
            deuxiemePlace=deuxiemePlaceSauv;
            montrerCaseEtCarte_2(deuxiemePlace);
            restaurationEnCours=false;
            scoreA=scoreASauv;
            // Both score labels belong to the newly inflated layout, so they are rewritten from
            // the backup.
            monScore = findViewById(R.id.scoreA);
            monScore.setText(String.valueOf(scoreA));
            scoreB=scoreBSauv;
            monScore = findViewById(R.id.scoreB);
            monScore.setText(String.valueOf(scoreB));
            scoreTotal=scoreTotalSauv;
            // A finished game shows the result instead of resetting, so both slot flags stay set.
            if (scoreTotal == 15) {
                monMessage.setText( "\n");
                monMessage.append(Html.fromHtml("<font color=\"blue\">game is over</font>"));
                monMessage.append("\n\n");
                if (scoreA>scoreB){
                    monMessage.append(Html.fromHtml("<font color=\"blue\">A won</font>"));
                }
                else{
                    monMessage.append(Html.fromHtml("<font color=\"blue\">B won</font>"));
                }
            }
            else{
                // Ends the redrawn turn: clears both slot flags and turns every unpaired place
                // face down, including either of the two just redrawn if unpaired, so play resumes
                // at the start of player's turn.
                reset();
            }
        }
        else{
            // No deal in progress: only the flags and the player are restored; nothing is drawn,
            // and play starts from the new-game button.
            for(int i=0;i<LIEUX.size();i++){
                lieuUtilise[i]=lieuUtiliseSauv[i];
                lieuUtiliseDefinitivement[i]=lieuUtiliseDefinitivementSauv[i];
            }
            player=playerSauv;
            monMessage.setText("here is the board, click on 'new game' to deal the cards face hidden and start a new game");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cardsSet is static, so clearing it keeps a later instance from accepting place clicks on
        // a board it has not drawn; onRestoreInstanceState sets it back from cardsSetSauv when a
        // deal was in progress.
        cardsSet=false;
    }

    void actionPlace(final String lieu){
        // Finds the button whose view id has the same name as the place. getIdentifier returns 0
        // when no such id exists, so each name passed here must exist as an id in the layout.
        imageId = getResources().getIdentifier(lieu, "id", getPackageName());
        monImageBouton = findViewById(imageId);
        // Found again for every place, so after onCreate monMessage refers to this instance's
        // message area.
        monMessage = findViewById(R.id.messages);
        // The listener captures only lieu, so later actionPlace calls that overwrite the static
        // scratch fields do not affect it.
        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names with no match map to 0, the lift's index.
                int position=correspondanceLieuPosition(lieu);
                if(cardsSet){
                    // Both slots showing means the turn has been settled and its one-second reset
                    // has not yet run; clicks during that second are refused.
                    if(!caseEtCarte_2_Montrees){
                        // Catches a place already revealed this turn, so a card is never compared
                        // with itself, and a place already paired. Once 15 pairs are found all 30
                        // places are paired, so every click lands here and repeats the result.
                        if(lieuUtilise[position]){
                            if(scoreTotal<15){
                                monMessage.setText("location already checked");
                                monMessage.append("\n\nit's "+player+"'s turn");
                            }
                            else{
                                monMessage.setText("\n");
                                monMessage.append(Html.fromHtml("<font color=\"blue\">game is over</font>"));
                                monMessage.append("\n\n");
                                if (scoreA>scoreB){
                                    monMessage.append(Html.fromHtml("<font color=\"blue\">A won</font>"));
                                }
                                else{
                                    monMessage.append(Html.fromHtml("<font color=\"blue\">B won</font>"));
                                }
                            }
                        }
                        else{
                            // First reveal of the turn; montrerCaseEtCarte_1 already sets
                            // premierePlace and the slot flag to these same values.
                            if(!caseEtCarte_1_Montrees){
                                montrerCaseEtCarte_1(lieu);
                                premierePlace=lieu;
                                caseEtCarte_1_Montrees=true;
                            }
                            else if(!caseEtCarte_2_Montrees){
                                montrerCaseEtCarte_2(lieu);
                                deuxiemePlace=lieu;
                                caseEtCarte_2_Montrees=true;
                            }
                            // Marked after the reveal so the same place cannot be clicked again
                            // this turn; reset frees it unless it became part of a pair.
                            lieuUtilise[position]=true;
                        }
                    }
                    else{
                        monMessage.setText("you can turn only two cards");
                        monMessage.append("\n\nit's "+player+"'s turn");
                    }
                }
                else{
                    monMessage.setText("you must click 'new game' first to deal the cards");
                }
            }
        };
        monImageBouton.setOnClickListener(monEcouteur);
    }

    /**
     * Turns the place's button face up, copies the place image into the first viewer and shows the
     * character through montrerCarte_1 with the place's LIEUX index. It does nothing while the
     * first slot is already showing. Names match regardless of case; a name matching no branch
     * draws nothing but still marks the slot shown, as happens when onRestoreInstanceState passes
     * an empty premierePlace.
     */
    void montrerCaseEtCarte_1(String lieu){
        if(!caseEtCarte_1_Montrees){
            if(lieu.equalsIgnoreCase("lift")){
                ((ImageButton) findViewById(R.id.lift)).setImageResource(R.drawable.lift);
                monViewer1lieu.setImageResource(R.drawable.lift);
                // Index 0 is lift's position in LIEUX; each branch below passes its place's LIEUX
                // index the same way, ending with zoo at 29.
                montrerCarte_1(0);
            }
            else if(lieu.equalsIgnoreCase("bus")){
                ((ImageButton) findViewById(R.id.bus)).setImageResource(R.drawable.bus);
                monViewer1lieu.setImageResource(R.drawable.bus);
                montrerCarte_1(1);
            }
            else if(lieu.equalsIgnoreCase("avenue")){
                ((ImageButton) findViewById(R.id.avenue)).setImageResource(R.drawable.avenue);
                monViewer1lieu.setImageResource(R.drawable.avenue);
                montrerCarte_1(2);
            }
            else if(lieu.equalsIgnoreCase("bath")){
                ((ImageButton) findViewById(R.id.bath)).setImageResource(R.drawable.bath);
                monViewer1lieu.setImageResource(R.drawable.bath);
                montrerCarte_1(3);
            }
            else if(lieu.equalsIgnoreCase("dance")){
                ((ImageButton) findViewById(R.id.dance)).setImageResource(R.drawable.dance);
                monViewer1lieu.setImageResource(R.drawable.dance);
                montrerCarte_1(4);
            }
            else if(lieu.equalsIgnoreCase("pub")){
                ((ImageButton) findViewById(R.id.pub)).setImageResource(R.drawable.pub);
                monViewer1lieu.setImageResource(R.drawable.pub);
                montrerCarte_1(5);
            }
            else if(lieu.equalsIgnoreCase("office")){
                ((ImageButton) findViewById(R.id.office)).setImageResource(R.drawable.office);
                monViewer1lieu.setImageResource(R.drawable.office);
                montrerCarte_1(6);
            }
            else if(lieu.equalsIgnoreCase("booth")){
                ((ImageButton) findViewById(R.id.booth)).setImageResource(R.drawable.booth);
                monViewer1lieu.setImageResource(R.drawable.booth);
                montrerCarte_1(7);
            }
            else if(lieu.equalsIgnoreCase("country")){
                ((ImageButton) findViewById(R.id.country)).setImageResource(R.drawable.country);
                monViewer1lieu.setImageResource(R.drawable.country);
                montrerCarte_1(8);
            }
            else if(lieu.equalsIgnoreCase("movies")){
                ((ImageButton) findViewById(R.id.movies)).setImageResource(R.drawable.movies);
                monViewer1lieu.setImageResource(R.drawable.movies);
                montrerCarte_1(9);
            }
            else if(lieu.equalsIgnoreCase("circus")){
                ((ImageButton) findViewById(R.id.circus)).setImageResource(R.drawable.circus);
                monViewer1lieu.setImageResource(R.drawable.circus);
                montrerCarte_1(10);
            }
            else if(lieu.equalsIgnoreCase("school")){
                ((ImageButton) findViewById(R.id.school)).setImageResource(R.drawable.school);
                monViewer1lieu.setImageResource(R.drawable.school);
                montrerCarte_1(11);
            }
            else if(lieu.equalsIgnoreCase("stairs")){
                ((ImageButton) findViewById(R.id.stairs)).setImageResource(R.drawable.stairs);
                monViewer1lieu.setImageResource(R.drawable.stairs);
                montrerCarte_1(12);
            }
            else if(lieu.equalsIgnoreCase("river")){
                ((ImageButton) findViewById(R.id.river)).setImageResource(R.drawable.river);
                monViewer1lieu.setImageResource(R.drawable.river);
                montrerCarte_1(13);
            }
            else if(lieu.equalsIgnoreCase("attic")){
                ((ImageButton) findViewById(R.id.attic)).setImageResource(R.drawable.attic);
                monViewer1lieu.setImageResource(R.drawable.attic);
                montrerCarte_1(14);
            }
            else if(lieu.equalsIgnoreCase("building")){
                ((ImageButton) findViewById(R.id.building)).setImageResource(R.drawable.building);
                monViewer1lieu.setImageResource(R.drawable.building);
                montrerCarte_1(15);
            }
            else if(lieu.equalsIgnoreCase("garden")){
                ((ImageButton) findViewById(R.id.garden)).setImageResource(R.drawable.garden);
                monViewer1lieu.setImageResource(R.drawable.garden);
                montrerCarte_1(16);
            }
            else if(lieu.equalsIgnoreCase("merrygoround")){
                ((ImageButton) findViewById(R.id.merrygoround)).setImageResource(R.drawable.merrygoround);
                monViewer1lieu.setImageResource(R.drawable.merrygoround);
                montrerCarte_1(17);
            }
            else if(lieu.equalsIgnoreCase("subway")){
                ((ImageButton) findViewById(R.id.subway)).setImageResource(R.drawable.subway);
                monViewer1lieu.setImageResource(R.drawable.subway);
                montrerCarte_1(18);
            }
            else if(lieu.equalsIgnoreCase("balloon")){
                ((ImageButton) findViewById(R.id.balloon)).setImageResource(R.drawable.balloon);
                monViewer1lieu.setImageResource(R.drawable.balloon);
                montrerCarte_1(19);
            }
            else if(lieu.equalsIgnoreCase("museum")){
                ((ImageButton) findViewById(R.id.museum)).setImageResource(R.drawable.museum);
                monViewer1lieu.setImageResource(R.drawable.museum);
                montrerCarte_1(20);
            }
            else if(lieu.equalsIgnoreCase("square")){
                ((ImageButton) findViewById(R.id.square)).setImageResource(R.drawable.square);
                monViewer1lieu.setImageResource(R.drawable.square);
                montrerCarte_1(21);
            }
            else if(lieu.equalsIgnoreCase("beach")){
                ((ImageButton) findViewById(R.id.beach)).setImageResource(R.drawable.beach);
                monViewer1lieu.setImageResource(R.drawable.beach);
                montrerCarte_1(22);
            }
            else if(lieu.equalsIgnoreCase("harbour")){
                ((ImageButton) findViewById(R.id.harbour)).setImageResource(R.drawable.harbour);
                monViewer1lieu.setImageResource(R.drawable.harbour);
                montrerCarte_1(23);
            }
            else if(lieu.equalsIgnoreCase("businessdistrict")){
                ((ImageButton) findViewById(R.id.businessdistrict)).setImageResource(R.drawable.businessdistrict);
                monViewer1lieu.setImageResource(R.drawable.businessdistrict);
                montrerCarte_1(24);
            }
            else if(lieu.equalsIgnoreCase("restaurant")){
                ((ImageButton) findViewById(R.id.restaurant)).setImageResource(R.drawable.restaurant);
                monViewer1lieu.setImageResource(R.drawable.restaurant);
                montrerCarte_1(25);
            }
            else if(lieu.equalsIgnoreCase("lamppost")){
                ((ImageButton) findViewById(R.id.lamppost)).setImageResource(R.drawable.lamppost);
                monViewer1lieu.setImageResource(R.drawable.lamppost);
                montrerCarte_1(26);
            }
            else if(lieu.equalsIgnoreCase("gondola")){
                ((ImageButton) findViewById(R.id.gondola)).setImageResource(R.drawable.gondola);
                monViewer1lieu.setImageResource(R.drawable.gondola);
                montrerCarte_1(27);
            }
            else if(lieu.equalsIgnoreCase("train")){
                ((ImageButton) findViewById(R.id.train)).setImageResource(R.drawable.train);
                monViewer1lieu.setImageResource(R.drawable.train);
                montrerCarte_1(28);
            }
            else if(lieu.equalsIgnoreCase("zoo")){
                ((ImageButton) findViewById(R.id.zoo)).setImageResource(R.drawable.zoo);
                monViewer1lieu.setImageResource(R.drawable.zoo);
                montrerCarte_1(29);
            }
            // Set after the branches, so it is set even for an unmatched name.
            caseEtCarte_1_Montrees =true;
        }
    }

    /**
     * Same as montrerCaseEtCarte_1 for the second slot. Through montrerCarte_2 it ends in
     * testPaire, so revealing a second place settles the turn, except while a restore redraws it.
     */
    void montrerCaseEtCarte_2(String lieu){
        if(!caseEtCarte_2_Montrees){
            // Each branch mirrors montrerCaseEtCarte_1 with the second viewer and montrerCarte_2,
            // using the same LIEUX indices.
            if(lieu.equalsIgnoreCase("lift")){
                ((ImageButton) findViewById(R.id.lift)).setImageResource(R.drawable.lift);
                monViewer2lieu.setImageResource(R.drawable.lift);
                montrerCarte_2(0);
            }
            else if(lieu.equalsIgnoreCase("bus")){
                ((ImageButton) findViewById(R.id.bus)).setImageResource(R.drawable.bus);
                monViewer2lieu.setImageResource(R.drawable.bus);
                montrerCarte_2(1);
            }
            else if(lieu.equalsIgnoreCase("avenue")){
                ((ImageButton) findViewById(R.id.avenue)).setImageResource(R.drawable.avenue);
                monViewer2lieu.setImageResource(R.drawable.avenue);
                montrerCarte_2(2);
            }
            else if(lieu.equalsIgnoreCase("bath")){
                ((ImageButton) findViewById(R.id.bath)).setImageResource(R.drawable.bath);
                monViewer2lieu.setImageResource(R.drawable.bath);
                montrerCarte_2(3);
            }
            else if(lieu.equalsIgnoreCase("dance")){
                ((ImageButton) findViewById(R.id.dance)).setImageResource(R.drawable.dance);
                monViewer2lieu.setImageResource(R.drawable.dance);
                montrerCarte_2(4);
            }
            else if(lieu.equalsIgnoreCase("pub")){
                ((ImageButton) findViewById(R.id.pub)).setImageResource(R.drawable.pub);
                monViewer2lieu.setImageResource(R.drawable.pub);
                montrerCarte_2(5);
            }
            else if(lieu.equalsIgnoreCase("office")){
                ((ImageButton) findViewById(R.id.office)).setImageResource(R.drawable.office);
                monViewer2lieu.setImageResource(R.drawable.office);
                montrerCarte_2(6);
            }
            else if(lieu.equalsIgnoreCase("booth")){
                ((ImageButton) findViewById(R.id.booth)).setImageResource(R.drawable.booth);
                monViewer2lieu.setImageResource(R.drawable.booth);
                montrerCarte_2(7);
            }
            else if(lieu.equalsIgnoreCase("country")){
                ((ImageButton) findViewById(R.id.country)).setImageResource(R.drawable.country);
                monViewer2lieu.setImageResource(R.drawable.country);
                montrerCarte_2(8);
            }
            else if(lieu.equalsIgnoreCase("movies")){
                ((ImageButton) findViewById(R.id.movies)).setImageResource(R.drawable.movies);
                monViewer2lieu.setImageResource(R.drawable.movies);
                montrerCarte_2(9);
            }
            else if(lieu.equalsIgnoreCase("circus")){
                ((ImageButton) findViewById(R.id.circus)).setImageResource(R.drawable.circus);
                monViewer2lieu.setImageResource(R.drawable.circus);
                montrerCarte_2(10);
            }
            else if(lieu.equalsIgnoreCase("school")){
                ((ImageButton) findViewById(R.id.school)).setImageResource(R.drawable.school);
                monViewer2lieu.setImageResource(R.drawable.school);
                montrerCarte_2(11);
            }
            else if(lieu.equalsIgnoreCase("stairs")){
                ((ImageButton) findViewById(R.id.stairs)).setImageResource(R.drawable.stairs);
                monViewer2lieu.setImageResource(R.drawable.stairs);
                montrerCarte_2(12);
            }
            else if(lieu.equalsIgnoreCase("river")){
                ((ImageButton) findViewById(R.id.river)).setImageResource(R.drawable.river);
                monViewer2lieu.setImageResource(R.drawable.river);
                montrerCarte_2(13);
            }
            else if(lieu.equalsIgnoreCase("attic")){
                ((ImageButton) findViewById(R.id.attic)).setImageResource(R.drawable.attic);
                monViewer2lieu.setImageResource(R.drawable.attic);
                montrerCarte_2(14);
            }
            else if(lieu.equalsIgnoreCase("building")){
                ((ImageButton) findViewById(R.id.building)).setImageResource(R.drawable.building);
                monViewer2lieu.setImageResource(R.drawable.building);
                montrerCarte_2(15);
            }
            else if(lieu.equalsIgnoreCase("garden")){
                ((ImageButton) findViewById(R.id.garden)).setImageResource(R.drawable.garden);
                monViewer2lieu.setImageResource(R.drawable.garden);
                montrerCarte_2(16);
            }
            else if(lieu.equalsIgnoreCase("merrygoround")){
                ((ImageButton) findViewById(R.id.merrygoround)).setImageResource(R.drawable.merrygoround);
                monViewer2lieu.setImageResource(R.drawable.merrygoround);
                montrerCarte_2(17);
            }
            else if(lieu.equalsIgnoreCase("subway")){
                ((ImageButton) findViewById(R.id.subway)).setImageResource(R.drawable.subway);
                monViewer2lieu.setImageResource(R.drawable.subway);
                montrerCarte_2(18);
            }
            else if(lieu.equalsIgnoreCase("balloon")){
                ((ImageButton) findViewById(R.id.balloon)).setImageResource(R.drawable.balloon);
                monViewer2lieu.setImageResource(R.drawable.balloon);
                montrerCarte_2(19);
            }
            else if(lieu.equalsIgnoreCase("museum")){
                ((ImageButton) findViewById(R.id.museum)).setImageResource(R.drawable.museum);
                monViewer2lieu.setImageResource(R.drawable.museum);
                montrerCarte_2(20);
            }
            else if(lieu.equalsIgnoreCase("square")){
                ((ImageButton) findViewById(R.id.square)).setImageResource(R.drawable.square);
                monViewer2lieu.setImageResource(R.drawable.square);
                montrerCarte_2(21);
            }
            else if(lieu.equalsIgnoreCase("beach")){
                ((ImageButton) findViewById(R.id.beach)).setImageResource(R.drawable.beach);
                monViewer2lieu.setImageResource(R.drawable.beach);
                montrerCarte_2(22);
            }
            else if(lieu.equalsIgnoreCase("harbour")){
                ((ImageButton) findViewById(R.id.harbour)).setImageResource(R.drawable.harbour);
                monViewer2lieu.setImageResource(R.drawable.harbour);
                montrerCarte_2(23);
            }
            else if(lieu.equalsIgnoreCase("businessdistrict")){
                ((ImageButton) findViewById(R.id.businessdistrict)).setImageResource(R.drawable.businessdistrict);
                monViewer2lieu.setImageResource(R.drawable.businessdistrict);
                montrerCarte_2(24);
            }
            else if(lieu.equalsIgnoreCase("restaurant")){
                ((ImageButton) findViewById(R.id.restaurant)).setImageResource(R.drawable.restaurant);
                monViewer2lieu.setImageResource(R.drawable.restaurant);
                montrerCarte_2(25);
            }
            else if(lieu.equalsIgnoreCase("lamppost")){
                ((ImageButton) findViewById(R.id.lamppost)).setImageResource(R.drawable.lamppost);
                monViewer2lieu.setImageResource(R.drawable.lamppost);
                montrerCarte_2(26);
            }
            else if(lieu.equalsIgnoreCase("gondola")){
                ((ImageButton) findViewById(R.id.gondola)).setImageResource(R.drawable.gondola);
                monViewer2lieu.setImageResource(R.drawable.gondola);
                montrerCarte_2(27);
            }
            else if(lieu.equalsIgnoreCase("train")){
                ((ImageButton) findViewById(R.id.train)).setImageResource(R.drawable.train);
                monViewer2lieu.setImageResource(R.drawable.train);
                montrerCarte_2(28);
            }
            else if(lieu.equalsIgnoreCase("zoo")){
                ((ImageButton) findViewById(R.id.zoo)).setImageResource(R.drawable.zoo);
                monViewer2lieu.setImageResource(R.drawable.zoo);
                montrerCarte_2(29);
            }
            // Set only after montrerCarte_2 has run testPaire, whose delayed reset clears it one
            // second later; during that second actionPlace refuses clicks.
            caseEtCarte_2_Montrees=true;
        }
    }

    /**
     * Looks up the character dealt at this LIEUX index and shows it in the first viewer, recording
     * its name and the place for testPaire. A deal holds only the fifteen names tested below, so
     * exactly one branch matches.
     */
    void montrerCarte_1(int position){
        // Greying the second viewer removes the previous turn's second card as a new turn starts,
        // which is why any redraw must show slot 1 before slot 2.
        monViewer2lieu.setImageResource(R.drawable.vide_gris);
        monViewer2carte.setImageResource(R.drawable.vide_gris);
        if(nouveauPersonnages.get(position).equalsIgnoreCase("astronaut")){
            monViewer1carte.setImageResource(R.drawable.astronaut);
            premiereCarte="astronaut";
            // The same place name the caller passed, recomputed from the index; position 22, for
            // example, gives beach.
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("singer")){
            monViewer1carte.setImageResource(R.drawable.singer);
            premiereCarte="singer";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("bum")){
            monViewer1carte.setImageResource(R.drawable.bum);
            premiereCarte="bum";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("clown")){
            monViewer1carte.setImageResource(R.drawable.clown);
            premiereCarte="clown";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("tamer")){
            monViewer1carte.setImageResource(R.drawable.tamer);
            premiereCarte="tamer";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("ghost")){
            monViewer1carte.setImageResource(R.drawable.ghost);
            premiereCarte="ghost";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("fairy")){
            monViewer1carte.setImageResource(R.drawable.fairy);
            premiereCarte="fairy";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("girl")){
            monViewer1carte.setImageResource(R.drawable.girl);
            premiereCarte="girl";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("madman")){
            monViewer1carte.setImageResource(R.drawable.madman);
            premiereCarte="madman";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("newlyweds")){
            monViewer1carte.setImageResource(R.drawable.newlyweds);
            premiereCarte="newlyweds";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("swimmer")){
            monViewer1carte.setImageResource(R.drawable.swimmer);
            premiereCarte="swimmer";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("fireman")){
            monViewer1carte.setImageResource(R.drawable.fireman);
            premiereCarte="fireman";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("nun")){
            monViewer1carte.setImageResource(R.drawable.nun);
            premiereCarte="nun";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("tourist")){
            monViewer1carte.setImageResource(R.drawable.tourist);
            premiereCarte="tourist";
            premierePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("clairvoyant")){
            monViewer1carte.setImageResource(R.drawable.clairvoyant);
            premiereCarte="clairvoyant";
            premierePlace=correspondancePositionLieu(position);
        }
    }

    /**
     * Same lookup as montrerCarte_1 for the second viewer, but the first viewer is left as it is,
     * so both cards show while the turn is judged.
     */
    void montrerCarte_2(int position){
        if(nouveauPersonnages.get(position).equalsIgnoreCase("astronaut")){
            monViewer2carte.setImageResource(R.drawable.astronaut);
            deuxiemeCarte="astronaut";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("singer")){
            monViewer2carte.setImageResource(R.drawable.singer);
            deuxiemeCarte="singer";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("bum")){
            monViewer2carte.setImageResource(R.drawable.bum);
            deuxiemeCarte="bum";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("clown")){
            monViewer2carte.setImageResource(R.drawable.clown);
            deuxiemeCarte="clown";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("tamer")){
            monViewer2carte.setImageResource(R.drawable.tamer);
            deuxiemeCarte="tamer";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("ghost")){
            monViewer2carte.setImageResource(R.drawable.ghost);
            deuxiemeCarte="ghost";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("fairy")){
            monViewer2carte.setImageResource(R.drawable.fairy);
            deuxiemeCarte="fairy";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("girl")){
            monViewer2carte.setImageResource(R.drawable.girl);
            deuxiemeCarte="girl";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("madman")){
            monViewer2carte.setImageResource(R.drawable.madman);
            deuxiemeCarte="madman";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("newlyweds")){
            monViewer2carte.setImageResource(R.drawable.newlyweds);
            deuxiemeCarte="newlyweds";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("swimmer")){
            monViewer2carte.setImageResource(R.drawable.swimmer);
            deuxiemeCarte="swimmer";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("fireman")){
            monViewer2carte.setImageResource(R.drawable.fireman);
            deuxiemeCarte="fireman";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("nun")){
            monViewer2carte.setImageResource(R.drawable.nun);
            deuxiemeCarte="nun";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("tourist")){
            monViewer2carte.setImageResource(R.drawable.tourist);
            deuxiemeCarte="tourist";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        else if(nouveauPersonnages.get(position).equalsIgnoreCase("clairvoyant")){
            monViewer2carte.setImageResource(R.drawable.clairvoyant);
            deuxiemeCarte="clairvoyant";
            deuxiemePlace=correspondancePositionLieu(position);
        }
        // testPaire runs synchronously here, inside the click handler, so scores and the turn
        // change before actionPlace's listener finishes.
        if(!restaurationEnCours){
            testPaire();
        }
    }

    /**
     * Settles a turn from premiereCarte and deuxiemeCarte: a match marks both places as paired and
     * scores for the current player, who keeps the turn, and a miss passes the turn. Either way a
     * reset one second later ends the turn. Example: with A leading 3 to 2, clowns under bus and
     * zoo set lieuUtiliseDefinitivement[1] and [29], scoreA becomes 4 and scoreTotal 6.
     */
    void testPaire(){
        // The two places always differ, since actionPlace refuses a place already revealed, so
        // equal names mean the two copies of one character; comparison ignores case.
        if(premiereCarte.equalsIgnoreCase(deuxiemeCarte)){
            lieuUtiliseDefinitivement[correspondanceLieuPosition(premierePlace)]=true;
            lieuUtiliseDefinitivement[correspondanceLieuPosition(deuxiemePlace)]=true;
            // If this pair ends the game, the end message below replaces this one.
            monMessage.setText(Html.fromHtml("<font color=\"blue\">it's a pair!</font>"));
            monMessage.append("\n\n"+player+" plays again");
            if(player=='A'){
                scoreA++;
                monScore = findViewById(R.id.scoreA);
                monScore.setText(String.valueOf(scoreA));
            }
            else{
                scoreB++;
                monScore = findViewById(R.id.scoreB);
                monScore.setText(String.valueOf(scoreB));
            }
            // Recomputed from both scores rather than incremented, so it always equals their sum.
            scoreTotal = scoreA+scoreB;
            if (scoreTotal == 15) {
                monMessage.setText( "\n");
                monMessage.append(Html.fromHtml("<font color=\"blue\">game over</font>"));
                monMessage.append("\n\n");
                if (scoreA>scoreB){
                    monMessage.append(Html.fromHtml("<font color=\"blue\">A wins</font>"));
                }
                else{
                    monMessage.append(Html.fromHtml("<font color=\"blue\">B wins</font>"));
                }
            }
        }
        else{
            monMessage.setText("it's not a pair");
            // Only a miss changes player, so a player keeps revealing until the first miss.
            if(player=='A'){
                player = 'B';
            }
            else{
                player = 'A';
            }
            monMessage.append("\n\nit's "+player+"'s turn");
        }
        scoreTotal = scoreA+scoreB;
        // A Handler built without a Looper uses the current thread's, here the main thread running
        // the click, so the reset runs there after 1000 ms while both cards stay visible; clicks
        // in between are refused because both slot flags are set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Points the shared field back at the message area before later clicks write to
                // it, unless a rotation has destroyed this activity and the field already points at
                // the new one's.
                if(getLifecycle().getCurrentState()!=Lifecycle.State.DESTROYED){
                    monMessage = findViewById(R.id.messages);
                }
                // Runs even when this pair ended the game; every place is then paired, so nothing
                // turns face down.
                reset();
            }
        }, 1000);
    }

    /**
     * Ends a turn: both slots become free, places revealed but not paired can be clicked again,
     * and dispositionCartesCachees turns them face down. Paired places keep both flags and their
     * face-up image. cardsSet is set again through dispositionCartesCachees.
     */
    private void reset(){
        caseEtCarte_1_Montrees=false;
        caseEtCarte_2_Montrees=false;
        for(int i=0;i<LIEUX.size();i++){
            // Paired places keep lieuUtilise true, so actionPlace goes on refusing them.
            if(!lieuUtiliseDefinitivement[i]){
                lieuUtilise[i]=false;
            }
        }
        dispositionCartesCachees();
    }

    /**
     * Finds the new-game button, the message area and the four viewers, then wires the button to
     * start a new game. It deals nothing itself, but every reveal needs the viewer fields it
     * fills.
     */
    private void setCards() {

        monBouton = findViewById(R.id.setCards);
        monMessage = findViewById(R.id.messages);

        //les viewers au dessus des cartes, pour afficher les cartes et lieux tournes quand ils sont selectionnes
        monViewer1lieu = findViewById(R.id.viewer1lieu);
        monViewer1carte= findViewById(R.id.viewer1carte);
        monViewer2lieu = findViewById(R.id.viewer2lieu);
        monViewer2carte= findViewById(R.id.viewer2carte);

        View.OnClickListener monEcouteur = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts from A with zero scores, clears both slots and the turn names, greys
                // the four viewers and clears both flag arrays, so nothing from a previous game
                // carries over.
                player='A';
                scoreA=0;
                scoreB=0;
                scoreTotal =0;
                // monMessage is briefly reused for the score labels; shufflePersonnages points it
                // back at the message area.
                monMessage = findViewById(R.id.scoreA);
                monMessage.setText("0");
                monMessage = findViewById(R.id.scoreB);
                monMessage.setText("0");
                caseEtCarte_1_Montrees =false;
                caseEtCarte_2_Montrees =false;
                premierePlace="";deuxiemePlace="";premiereCarte="";deuxiemeCarte="";
                monViewer1lieu.setImageResource(R.drawable.vide_gris);
                monViewer1carte.setImageResource(R.drawable.vide_gris);
                monViewer2lieu.setImageResource(R.drawable.vide_gris);
                monViewer2carte.setImageResource(R.drawable.vide_gris);
                // Clearing both arrays lets dispositionCartesCachees turn all thirty places face
                // down, since it skips paired ones.
                for(int i=0;i<LIEUX.size();i++){
                    lieuUtilise[i]=false;
                    lieuUtiliseDefinitivement[i]=false;
                }
                // Must precede dispositionCartesCachees: the shuffle fills nouveauPersonnages and
                // points monMessage back at the message area, and dispositionCartesCachees then
                // sets cardsSet, after which clicks read the deal.
                shufflePersonnages();
                dispositionCartesCachees();
            }
        };
        monBouton.setOnClickListener(monEcouteur);
    }

    /**
     * Shows the face-down image, the place name with a _cache suffix, on every place not yet
     * paired and leaves paired places face up. It ends by setting cardsSet, which lets actionPlace
     * accept clicks.
     */
    void dispositionCartesCachees(){
        monImageBouton=findViewById(R.id.lift);
        // Index 0 is lift in LIEUX; each following check tests the next index with the next
        // place's button, up to zoo at 29.
        if(!lieuUtiliseDefinitivement[0]){
            monImageBouton.setImageResource(R.drawable.lift_cache);
        }
        monImageBouton=findViewById(R.id.bus);
        if(!lieuUtiliseDefinitivement[1]){
            monImageBouton.setImageResource(R.drawable.bus_cache);
        }
        monImageBouton=findViewById(R.id.avenue);
        if(!lieuUtiliseDefinitivement[2]){
            monImageBouton.setImageResource(R.drawable.avenue_cache);
        }
        monImageBouton=findViewById(R.id.bath);
        if(!lieuUtiliseDefinitivement[3]){
            monImageBouton.setImageResource(R.drawable.bath_cache);
        }
        monImageBouton=findViewById(R.id.dance);
        if(!lieuUtiliseDefinitivement[4]){
            monImageBouton.setImageResource(R.drawable.dance_cache);
        }
        monImageBouton=findViewById(R.id.pub);
        if(!lieuUtiliseDefinitivement[5]){
            monImageBouton.setImageResource(R.drawable.pub_cache);
        }
        monImageBouton=findViewById(R.id.office);
        if(!lieuUtiliseDefinitivement[6]){
            monImageBouton.setImageResource(R.drawable.office_cache);
        }
        monImageBouton=findViewById(R.id.booth);
        if(!lieuUtiliseDefinitivement[7]){
            monImageBouton.setImageResource(R.drawable.booth_cache);
        }
        monImageBouton=findViewById(R.id.country);
        if(!lieuUtiliseDefinitivement[8]){
            monImageBouton.setImageResource(R.drawable.country_cache);
        }
        monImageBouton=findViewById(R.id.movies);
        if(!lieuUtiliseDefinitivement[9]){
            monImageBouton.setImageResource(R.drawable.movies_cache);
        }
        monImageBouton=findViewById(R.id.circus);
        if(!lieuUtiliseDefinitivement[10]){
            monImageBouton.setImageResource(R.drawable.circus_cache);
        }
        monImageBouton=findViewById(R.id.school);
        if(!lieuUtiliseDefinitivement[11]){
            monImageBouton.setImageResource(R.drawable.school_cache);
        }
        monImageBouton=findViewById(R.id.stairs);
        if(!lieuUtiliseDefinitivement[12]){
            monImageBouton.setImageResource(R.drawable.stairs_cache);
        }
        monImageBouton=findViewById(R.id.river);
        if(!lieuUtiliseDefinitivement[13]){
            monImageBouton.setImageResource(R.drawable.river_cache);
        }
        monImageBouton=findViewById(R.id.attic);
        if(!lieuUtiliseDefinitivement[14]){
            monImageBouton.setImageResource(R.drawable.attic_cache);
        }
        monImageBouton=findViewById(R.id.building);
        if(!lieuUtiliseDefinitivement[15]){
            monImageBouton.setImageResource(R.drawable.building_cache);
        }
        monImageBouton=findViewById(R.id.garden);
        if(!lieuUtiliseDefinitivement[16]){
            monImageBouton.setImageResource(R.drawable.garden_cache);
        }
        monImageBouton=findViewById(R.id.merrygoround);
        if(!lieuUtiliseDefinitivement[17]){
            monImageBouton.setImageResource(R.drawable.merrygoround_cache);
        }
        monImageBouton=findViewById(R.id.subway);
        if(!lieuUtiliseDefinitivement[18]){
            monImageBouton.setImageResource(R.drawable.subway_cache);
        }
        monImageBouton=findViewById(R.id.balloon);
        if(!lieuUtiliseDefinitivement[19]){
            monImageBouton.setImageResource(R.drawable.balloon_cache);
        }
        monImageBouton=findViewById(R.id.museum);
        if(!lieuUtiliseDefinitivement[20]){
            monImageBouton.setImageResource(R.drawable.museum_cache);
        }
        monImageBouton=findViewById(R.id.square);
        if(!lieuUtiliseDefinitivement[21]){
            monImageBouton.setImageResource(R.drawable.square_cache);
        }
        monImageBouton=findViewById(R.id.beach);
        if(!lieuUtiliseDefinitivement[22]){
            monImageBouton.setImageResource(R.drawable.beach_cache);
        }
        monImageBouton=findViewById(R.id.harbour);
        if(!lieuUtiliseDefinitivement[23]){
            monImageBouton.setImageResource(R.drawable.harbour_cache);
        }
        monImageBouton=findViewById(R.id.businessdistrict);
        if(!lieuUtiliseDefinitivement[24]){
            monImageBouton.setImageResource(R.drawable.businessdistrict_cache);
        }
        monImageBouton=findViewById(R.id.restaurant);
        if(!lieuUtiliseDefinitivement[25]){
            monImageBouton.setImageResource(R.drawable.restaurant_cache);
        }
        monImageBouton=findViewById(R.id.lamppost);
        if(!lieuUtiliseDefinitivement[26]){
            monImageBouton.setImageResource(R.drawable.lamppost_cache);
        }
        monImageBouton=findViewById(R.id.gondola);
        if(!lieuUtiliseDefinitivement[27]){
            monImageBouton.setImageResource(R.drawable.gondola_cache);
        }
        monImageBouton=findViewById(R.id.train);
        if(!lieuUtiliseDefinitivement[28]){
            monImageBouton.setImageResource(R.drawable.train_cache);
        }
        monImageBouton=findViewById(R.id.zoo);
        if(!lieuUtiliseDefinitivement[29]){
            monImageBouton.setImageResource(R.drawable.zoo_cache);
        }
        cardsSet =true;
    }

    /**
     * Wires one listener per place; the thirty names are the LIEUX entries, and actionPlace also
     * uses each as a view id name.
     */
    private void actionPlaces(){
        actionPlace("lift");actionPlace("bus");actionPlace("avenue");actionPlace("bath");actionPlace("dance");
        actionPlace("pub");actionPlace("office");actionPlace("booth");actionPlace("country");actionPlace("movies");
        actionPlace("circus");actionPlace("school");actionPlace("stairs");actionPlace("river");actionPlace("attic");
        actionPlace("building");actionPlace("garden");actionPlace("merrygoround");actionPlace("subway");
        actionPlace("balloon");actionPlace("museum");actionPlace("square");actionPlace("beach");actionPlace("harbour");
        actionPlace("businessdistrict");actionPlace("restaurant");actionPlace("lamppost");actionPlace("gondola");
        actionPlace("train");actionPlace("zoo");
    }

    /**
     * Draws one random entry from personnages, appends it to nouveauPersonnages and makes the
     * remaining entries the new personnages. Example: with 30 entries and a draw of 7, entry 7 is
     * appended and the other 29, in order, become personnages. New lists are built instead of
     * removing, so the first call leaves the fixed-size PERSONNAGES_ORI untouched. With
     * personnages empty, nextInt(0) throws IllegalArgumentException.
     */
    void enleveUnElement(){
        int i;int nombreSelectionne;
        personnagesMoinsUn=new ArrayList<>();
        // nextInt(n) returns 0 to n-1, so every remaining entry has the same chance.
        nombreSelectionne=nombreAuHasard.nextInt(personnages.size());
        for(i=0;i<personnages.size();i++){
            if(i!=nombreSelectionne){
                personnagesMoinsUn.add(personnages.get(i));
            }
            else{
                // on ajoute l'element retire dans la liste nouveauPersonnages
                nouveauPersonnages.add(personnages.get(i));
            }
        }
        // A fresh copy, so personnages does not share the scratch list that the next call
        // replaces.
        personnages=new ArrayList<>();
        for(i=0;i<personnagesMoinsUn.size();i++){
            personnages.add(personnagesMoinsUn.get(i));
        }
    }

    /**
     * Deals a new game: thirty draws without replacement put PERSONNAGES_ORI in random order in
     * nouveauPersonnages, whose entry i becomes the card under LIEUX.get(i). Exactly thirty calls
     * are needed: fewer would leave places with no card, and a thirty-first would draw from an
     * empty list.
     */
    void shufflePersonnages(){
        // Each game starts again from the full list, which nothing modifies.
        personnages= PERSONNAGES_ORI;
        nouveauPersonnages=new ArrayList<>();
        // Points monMessage back at the message area after the new-game listener aimed it at the
        // score labels.
        monMessage = findViewById(R.id.messages);
        // on cree une nouvelle liste de 30 combinaisons nom de cellule/personnage choisies au hasard
        //on enleve un element
        enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();
        enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();
        enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();
        enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();
        enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();
        enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();enleveUnElement();
        monMessage.setText("the cards are dealt face hidden, you can see the cells names 'through' the cards, it's A's turn");
    }

    /**
     * Maps a place name to its LIEUX index, ignoring case; harbour, for example, gives 23. Any
     * unmatched name, the empty string included, returns 0, the same as lift.
     */
    int correspondanceLieuPosition(String lieu){
        int position=0;
        if(lieu.equalsIgnoreCase("lift")){
            position=0;
        }
        else if(lieu.equalsIgnoreCase("bus")){
            position=1;
        }
        else if(lieu.equalsIgnoreCase("avenue")){
            position=2;
        }
        else if(lieu.equalsIgnoreCase("bath")){
            position=3;
        }
        else if(lieu.equalsIgnoreCase("dance")){
            position=4;
        }
        else if(lieu.equalsIgnoreCase("pub")){
            position=5;
        }
        else if(lieu.equalsIgnoreCase("office")){
            position=6;
        }
        else if(lieu.equalsIgnoreCase("booth")){
            position=7;
        }
        else if(lieu.equalsIgnoreCase("country")){
            position=8;
        }
        else if(lieu.equalsIgnoreCase("movies")){
            position=9;
        }
        else if(lieu.equalsIgnoreCase("circus")){
            position=10;
        }
        else if(lieu.equalsIgnoreCase("school")){
            position=11;
        }
        else if(lieu.equalsIgnoreCase("stairs")){
            position=12;
        }
        else if(lieu.equalsIgnoreCase("river")){
            position=13;
        }
        else if(lieu.equalsIgnoreCase("attic")){
            position=14;
        }
        else if(lieu.equalsIgnoreCase("building")){
            position=15;
        }
        else if(lieu.equalsIgnoreCase("garden")){
            position=16;
        }
        else if(lieu.equalsIgnoreCase("merrygoround")){
            position=17;
        }
        else if(lieu.equalsIgnoreCase("subway")){
            position=18;
        }
        else if(lieu.equalsIgnoreCase("balloon")){
            position=19;
        }
        else if(lieu.equalsIgnoreCase("museum")){
            position=20;
        }
        else if(lieu.equalsIgnoreCase("square")){
            position=21;
        }
        else if(lieu.equalsIgnoreCase("beach")){
            position=22;
        }
        else if(lieu.equalsIgnoreCase("harbour")){
            position=23;
        }
        else if(lieu.equalsIgnoreCase("businessdistrict")){
            position=24;
        }
        else if(lieu.equalsIgnoreCase("restaurant")){
            position=25;
        }
        else if(lieu.equalsIgnoreCase("lamppost")){
            position=26;
        }
        else if(lieu.equalsIgnoreCase("gondola")){
            position=27;
        }
        else if(lieu.equalsIgnoreCase("train")){
            position=28;
        }
        else if(lieu.equalsIgnoreCase("zoo")){
            position=29;
        }
        return position;
    }

    /**
     * Inverse of correspondanceLieuPosition, following LIEUX order; 17, for example, gives
     * merrygoround. Any index outside 0 to 29 returns an empty string.
     */
    String correspondancePositionLieu(int position){
        String lieu = "";
        if(position==0){
            lieu="lift";
        }
        else if(position==1){
            lieu="bus";
        }
        else if(position==2){
            lieu="avenue";
        }
        else if(position==3){
            lieu="bath";
        }
        else if(position==4){
            lieu="dance";
        }
        else if(position==5){
            lieu="pub";
        }
        else if(position==6){
            lieu="office";
        }
        else if(position==7){
            lieu="booth";
        }
        else if(position==8){
            lieu="country";
        }
        else if(position==9){
            lieu="movies";
        }
        else if(position==10){
            lieu="circus";
        }
        else if(position==11){
            lieu="school";
        }
        else if(position==12){
            lieu="stairs";
        }
        else if(position==13){
            lieu="river";
        }
        else if(position==14){
            lieu="attic";
        }
        else if(position==15){
            lieu="building";
        }
        else if(position==16){
            lieu="garden";
        }
        else if(position==17){
            lieu="merrygoround";
        }
        else if(position==18){
            lieu="subway";
        }
        else if(position==19){
            lieu="balloon";
        }
        else if(position==20){
            lieu="museum";
        }
        else if(position==21){
            lieu="square";
        }
        else if(position==22){
            lieu="beach";
        }
        else if(position==23){
            lieu="harbour";
        }
        else if(position==24){
            lieu="businessdistrict";
        }
        else if(position==25){
            lieu="restaurant";
        }
        else if(position==26){
            lieu="lamppost";
        }
        else if(position==27){
            lieu="gondola";
        }
        else if(position==28){
            lieu="train";
        }
        else if(position==29){
            lieu="zoo";
        }
        return lieu;
    }

    /**
     * Opens the rules screen; the public (View) signature is the form Android requires for a
     * handler named in a layout's onClick attribute.
     */
    public void goToRules(View view) {
        Intent intent = new Intent(this, RulesActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the other rules screen, ReglesActivity, with the same click-handler signature.
     */
    public void versLesRegles(View view) {
        Intent intent = new Intent(this, ReglesActivity.class);
        startActivity(intent);
    }

}
