/*
 * Builds a single auto-scrolling screen that shows one of three fixed contents, chosen by the
 * CreditsContent value passed to the constructor. show() creates a ScrollPane over a vertical
 * table and fills it through showActI, showActII or showCredits. It then starts a repeating timer
 * that moves the pane down a few pixels on each tick. A touch listener on the pane speeds the
 * scroll while a touch is held, and once the pane has reached its end a press hands control to the
 * next screen through closeCreditsScreen. Each image placed on the screen is recorded in
 * imagesToDispose so that dispose can release it. The content builders add to scrolableTable, so
 * they only work after show() has created it.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.ui.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.Timer;

import pl.pelrovex.powstaniestyczniowegra.prototyp.DebugHelper;
import pl.pelrovex.powstaniestyczniowegra.prototyp.GamePrototype;
import pl.pelrovex.powstaniestyczniowegra.prototyp.engine.camera.CustomClickListener;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.HUD;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.LangManager;
import pl.pelrovex.powstaniestyczniowegra.prototyp.ui.UiStyle;

/**
 * Screen with game credits.
 */
public class CreditsScreen extends GameScreen {

    /**
     * Selects which content show() builds and which screen closeCreditsScreen loads afterwards:
     * both acts lead back to the uprising screen, and Credits leads to the GREAT screen.
     */
    enum CreditsContent {
        ActI, ActII, Credits
    }

    /**
     * Vertical column holding all the content; its default cell settings cap every cell at the
     * width computed in show() and stretch it horizontally.
     */
    private Table scrolableTable;
    /**
     * The timer scrolls this pane, and the touch listener compares its scroll position with maxY
     * to decide when to leave the screen.
     */
    private ScrollPane scrollPane;
    /**
     * Usable content width in pixels: the screen width minus VeryBigMargin on both sides,
     * recomputed on each show().
     */
    private int width;
    /**
     * Holds every Image put on this screen, whether it came through getImage or is a sponsor logo
     * added directly, so dispose() can pass each one to UiStyle.disposeImage; 3 is only the
     * starting capacity and the array grows as needed.
     */
    private Array<Image> imagesToDispose = new Array<Image>(3);
    /**
     * Pixels added to the scroll position per timer tick: 1 normally, 3 on high-resolution
     * screens, multiplied by 5 while a touch is held. At one tick every 0.07 s that is about 14,
     * 43, 71 or 214 pixels per second.
     */
    private int scrollSpeed = 1;
    /**
     * Own Timer instance for the scroll task, rather than libGDX's static instance.
     */
    private Timer timer = new Timer();
    /**
     * Fixed for the life of the screen; read by show() and closeCreditsScreen.
     */
    private CreditsContent contentId;

    /**
     * On iOS, sets the HUD flag that suppresses the back button before the screen is shown; other
     * platforms leave the flag unchanged.
     */
    public CreditsScreen(GamePrototype game, CreditsContent contentId) {
        super(game);
        this.contentId = contentId;
        if (Gdx.app.getType() == Application.ApplicationType.iOS) HUD.iOSNoBackButton = true;
    }

    /**
     * Rebuilds the whole view: it computes the width and scroll speed, builds the pane, fills it
     * for contentId, then starts the scroll timer, attaches the touch listener and logs an
     * analytics event. The pane and table must exist before the content builders run, because
     * every builder adds to scrolableTable.
     */
    @Override
    public void show() {
        super.show();
        // Triples the per-tick step on high-resolution displays; a held touch then gives 15 pixels
        // per tick instead of 5.
        if (UiStyle.isHighRes()) scrollSpeed = 3;
        if (DebugHelper.SHOW_DEBUG_SHAPES) rootTable.debug();
        // Example: on a 1280-pixel-wide screen, the column may be at most 1280 minus twice
        // VeryBigMargin wide; this value becomes the default maxWidth below.
        width = Gdx.graphics.getWidth() - UiStyle.VeryBigMargin * 2;

        scrolableTable = new Table();
        // Every cell added later inherits this cap and the horizontal fill, unless it sets its own
        // width, as the spacer in addEmptyScreen does.
        scrolableTable.defaults().maxWidth(width).fillX();
        if (DebugHelper.SHOW_DEBUG_SHAPES) scrolableTable.debug();
        scrollPane = new ScrollPane(scrolableTable);
        // With flick scrolling off, dragging the content does not move it; the timer keeps control
        // of the position and touches arrive at the listener below as presses.
        scrollPane.setFlickScroll(false);
        // The pane becomes a cell of the inherited rootTable, so its size follows that table's
        // layout.
        rootTable.add(scrollPane);

        // A null contentId would make this switch throw a NullPointerException; the default branch
        // only covers an enum value that has no case here.
        switch (contentId) {
            case ActI:
                showActI();
                break;
            case ActII:
                showActII();
                break;
            case Credits:
                showCredits();
                break;
            default:
                throw new Error("Nieznana zawartość okna Credits");
        }

        // Each run advances the pane by the current scrollSpeed, so a change made by the touch
        // listener takes effect on the next tick.
        Timer.Task task = new Timer.Task() {

            @Override
            public void run() {
                scrollPane.setScrollY(scrollPane.getScrollY() + scrollSpeed);
            }

        };
        // The first run comes after 0.07 s, then the task repeats every 0.07 s on this screen's
        // own timer.
        timer.scheduleTask(task, 0.07f, 0.07f);

        // Holding a touch speeds up scrolling; a touch at the very end closes the screen.
        scrollPane.addListener(new CustomClickListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The speed is multiplied before the end check, so the boost is applied even when
                // this press closes the screen; for example, 3 becomes 15.
                scrollSpeed = scrollSpeed * 5;
                // Only a press made after the timer has carried the pane all the way down matches
                // maxY; any earlier press just speeds up the scroll.
                if (scrollPane.getScrollY() == scrollPane.getMaxY()) {
                    closeCreditsScreen();
                }
                // Returning true claims the touch, so this listener also receives the matching
                // touchUp, which restores the speed.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Keeps CustomClickListener's own release handling before the speed is divided
                // back.
                super.touchUp(event, x, y, pointer, button);
                // Each release divides by 5 in integer arithmetic; after a matching press the
                // speed is a multiple of 5, so it returns exactly to its value, e.g. 15 / 5 = 3.
                scrollSpeed = scrollSpeed / 5;
            }

        });
        // Sent on every show(), whichever content is displayed.
        game.analiticTool.event("HALL OF FAME");
    }

    /**
     * Stacks, top to bottom: a blank spacer nearly one screen tall, two centered headers, the
     * opening picture, the Polish-only text block, the closing picture, another spacer and the
     * touch prompt. The leading spacer makes the first header start near the bottom of the view
     * and rise into sight; the trailing spacer lets the closing picture scroll away before the
     * prompt arrives.
     */
    public void showActI() {
        addEmptyScreen();
        addHeader(LangManager.getString("Powstanie Styczniowe: Gra Strategiczna"));
        addHeader("Akt I");
        Image uprisingPicture = getImage("images/powstanie_styczniowe.jpg");
        scrolableTable.add(uprisingPicture).fill();
        scrolableTable.row();
        // Players using any other language go straight from the first picture to the closing one.
        if (LangManager.isLanguagePolish()) {
            Label actITitle = UiStyle.getNormalLabel(LangManager.getString("Manifest Tymczasowego Rządu Narodowego"));
            scrolableTable.add(actITitle).expand(true, false).fill().space(UiStyle.BigMargin);
            scrolableTable.row();
            Label actJCopy = UiStyle.getNormalLabel(LangManager.getString("Tekst Oryginalny"));
            scrolableTable.add(actJCopy).expand(true, false).fill();
            scrolableTable.row();
            Label manifestCountrySuppressor = UiStyle.getBigLabel("KOMITET CENTRALNY");
            scrolableTable.add(manifestCountrySuppressor).expand(true, false).fill();
            scrolableTable.row();
            Label manifestAsAs = UiStyle.getNormalLabel("jako tymczasowy");
            scrolableTable.add(manifestAsAs).expand(true, false).fill();
            scrolableTable.row();
            Label manifestCountrySuppressor2 = UiStyle.getBigLabel("RZĄD NARODOWY.");
            scrolableTable.add(manifestCountrySuppressor2).expand(true, false).fill();
            scrolableTable.row();
            // The label is created empty and filled with setText; setWrap below lets the long text
            // break within the column's maximum width instead of widening the table.
            Label manifestText = UiStyle.getNormalLabel("");
            manifestText.setText("Nikczemny rz\u0105d najezdniczy rozw\u015bcieklony oporem m\u0119czonej przeze\u0144 ofiary, postanowi\u0142 zada\u0107 jej cios stanowczy \u2014 porwa\u0107 kilkadziesi\u0105t tysi\u0119cy najdzielniejszych, najgorliwszych jej obro\u0144c\u00f3w, oblec w nienawistny mundur moskiewski i pogna\u0107 tysi\u0105ce mil na wieczn\u0105 n\u0119dz\u0119 i zatracenie. Polska nie chce, nie moze podda\u0107 si\u0119 bezopornie temu sromotnemu gwa\u0142towi pod kar\u0105 ha\u0144by przed potomno\u015boi\u0105 powinna stawi\u0107 energiczny op\u00f3r. Zast\u0119py m\u0142odziezy walecznej, m\u0142odziezy po\u015bwi\u0119conej, ozywione gor\u0105c\u0105 mi\u0142o\u015bci\u0105 Ojczyzny, niezachwian\u0105 wiar\u0105 w sprawiedliwo\u015b\u0107 i w pomoc Boga, poprzysi\u0119g\u0142y zrzuci\u0107 przekl\u0119te jarzmo lub zgin\u0105\u0107. Za ni\u0105 wi\u0119c Narodzie Polski, za ni\u0105! Po straszliw\u00e9j ha\u0144bie niewoli, po niepoj\u0119tych m\u0119czarniach cisku, Centralny Narodowy Komitet obecnie jedyny, legalny Rz\u0105d Tw\u00f3j Narodowy, wzywa Ci\u0119 na pole walki juz ostatniej, na pole chwa\u0142y i zwyci\u0119ztwa, kt\u00f3re Ci da i przez imi\u0119 Boga na Niebie da\u0107 przysi\u0119ga, bo wie, ze Ty, kt\u00f3ry wczoraj by\u0142e\u015b pokutnikiem i m\u015bcicielem, jutro musisz by\u0107 i b\u0119dziesz bohaterem i olbrzymem. Tak, Ty wolno\u015b\u0107 Twoj\u0105, niepodleg\u0142o\u015b\u0107 Twoj\u0105, zdob\u0119dziesz wielko\u015bci\u0105 takiego m\u0119ztwa, \u015bwi\u0119to\u015bci\u0105 takich ofiar, jakich Lud zaden nie zapisa\u0142 jeszcze na dziejowych kartach swoich. Powstaj\u0105cej Ojczyznie Twojej dasz bez zalu, s\u0142abo\u015bci i wahania, wszystk\u0105 krew, zycie i mienie, jakich od Ciebie zapotrzebuje. W zamian K. C. N. przyrzeka Ci, ze si\u0142y dzielno\u015bci Twej nie zmarniej\u0105, po\u015bwi\u0119cenia nie b\u0119d\u0105 stracone, bo ster, kt\u00f3ry ujmuje, siln\u0105 dzierzy\u0107 b\u0119dzie r\u0119k\u0105. Z\u0142amie wszystkie przeszkody, roztr\u0105ci wszelkie zapory, a kazd\u0105 nieprzychylno\u015b\u0107 dla \u015bwi\u0119tej sprawy, nawet brak gorliwo\u015bci, \u015bciga\u0107 i kara\u0107 b\u0119dzie przed surowym, cho\u0107 sprawiedliwym trybuna\u0142em obrazonej Ojczyzny.\n\nW pierwszym zaraz dniu jawnego wyst\u0105pienia, w pierwszej chwili rozpocz\u0119cia \u015bwi\u0119tej walki, K. C. N. og\u0142asza wszystkich syn\u00f3w Polski, bez r\u00f3znicy wiary i rodu, pochodzenia i stanu, wolnemi i r\u00f3wnemi Obywatelami kraju. Ziemia, kt\u00f3r\u0105 Lud rolniczy posiada\u0142 dot\u0105d na prawach czynszu lub pa\u0144szczyzny, staje si\u0119 od tej chwili bezwarunkow\u0105 jego w\u0142asno\u015bci\u0105, dziedzictwem wieczystem. W\u0142a\u015bciciele poszkodowani, wynagrodzeni b\u0119d\u0105 z og\u00f3lnych fundusz\u00f3w Pa\u0144stwa. Wszyscy za\u015b komornicy i wyrobnicy, wst\u0119puj\u0105cy w szeregi obro\u0144c\u00f3w kraju, lub w razie zaszczytnej \u015bmierci na polu chwa\u0142y, rodziny ich otrzymaj\u0105 z d\u00f3br Narodowych dzia\u0142 obronionej od wrog\u00f3w ziemi. Do broni wi\u0119c, Narodzie Polski, Litwy i Rusi, do broni! bo godzina wsp\u00f3lnego wyzwolenia juz wybi\u0142a, stary miecz nasz wydobyty, \u015bwi\u0119ty sztandar Or\u0142a, Pogoni i Archanio\u0142a rozwini\u0119ty.\n\nA teraz odzywamy si\u0119 do Ciebie Narodzie Moskiewski: tradycyjnem has\u0142em naszem jest wolno\u015b\u0107 i braterstwo Lud\u00f3w, dla tego tez przebaczamy Ci nawet mord naszej Ojczyzny, nawet krew Pragi i Oszmiany, gwa\u0142ty ulic Warszawy i tortury loch\u00f3w Cytadelli. Przebaczamy Ci, bo i Ty jeste\u015b n\u0119dzny i mordowany, smutny i um\u0119czony, trupy dzieci Twoich ko\u0142ysz\u0105 si\u0119 na szubienicach carskich, prorocy Twoi marzn\u0105 na \u015bniegach Sybiru. Ale jezeli w tej stanowczej godzinie nie uczujesz w sobie zgryzoty za przesz\u0142o\u015b\u0107, \u015bwi\u0119tszych pragnie\u0144 dla przysz\u0142o\u015bci, jezeli w zapasach z nami dasz poparcie tyranowi, kt\u00f3ry zabija nas a depcze po Tobie \u2014 biada Ci! bo w obliczu Boga i \u015bwiata ca\u0142ego, przeklniemy Ci\u0119 na ha\u0144b\u0119 wiecznego podda\u0144stwa i m\u0119k\u0119 wiecznej niewoli, i wyzwiemy na straszny b\u00f3j zag\u0142ady, b\u00f3j ostatni Europejskiej Cywilizacyi z dzikiem barbarzy\u0144stwem Azyi.");
            manifestText.setWrap(true);
            // pad adds VeryBigMargin on all four sides of the text block, inside the column's
            // width cap.
            scrolableTable.add(manifestText).expand(true, false).fill().pad(UiStyle.VeryBigMargin);
            scrolableTable.row();
            Label manifestDate = UiStyle.getNormalLabel(LangManager.getString("Warszawa, dnia 22 Stycznia 1863 r."));
            // right, right
            manifestDate.setAlignment(16, 16);
            scrolableTable.add(manifestDate).expand(true, false).fill();
            scrolableTable.row();
        }
        Image uprisingVictory = getImage("images/zwyciestwo.jpg");
        scrolableTable.add(uprisingVictory).fill();
        scrolableTable.row();
        addEmptyScreen();
        Label touchToContinue = UiStyle.getNormalLabel(LangManager.getString("Dotknij by kontynuować."));
        scrolableTable.add(touchToContinue).expand(true, false).fill();
    }

    /**
     * Follows the same layout pattern as showActI: spacer, header, big title, a Polish-only text
     * block, a portrait, spacer and touch prompt. The title appears in every language; only the
     * full text is limited to Polish.
     */
    public void showActII() {
        addEmptyScreen();
        addHeader(LangManager.getString("Akt II"));
        Label actITitle = UiStyle.getBigLabel(LangManager.getString("ZŁOTA HRAMOTA"));
        scrolableTable.add(actITitle).expand(true, false).fill();
        scrolableTable.row();
        if (LangManager.isLanguagePolish()) {
            Label GoldHramotaCopy = UiStyle.getNormalLabel(LangManager.getString("Tekst Oryginalny"));
            scrolableTable.add(GoldHramotaCopy).expand(true, false).fill();
            scrolableTable.row();
            Label manifestText2 = UiStyle.getNormalLabel("");
            // Paragraph breaks come from the embedded newline pairs, so the whole text stays in
            // one label and one cell.
            manifestText2.setText("W imi\u0119 Ojca i Syna, i Ducha \u015awi\u0119tego Hramota do ludu wiejskiego\n\nPowstawszy wraz z Polsk\u0105 i Litw\u0105 przeciw panowaniu moskiewskiemu, aby zy-ska\u0107 wieczn\u0105 wolno\u015b\u0107 i szcz\u0119sn\u0105 dol\u0119 dla ca\u0142ej naszej Ojczyzny, o\u015bwiadczamy przed Bogiem, ca\u0142ym \u015bwiatem i narodem, \u017ce innego szcz\u0119\u015bcia nie pragniemy dla drogiej na-szej Ojczyzny i nie szukamy go w niczym wi\u0119cej, jak tylko w wolno\u015bci, swobodzie, r\u00f3wno\u015bci i szcz\u0119\u015bciu wszystkich mieszka\u0144c\u00f3w, jakiejkolwiek s\u0105 wiary i stanu. A pragn\u0105c najwi\u0119cej szcz\u0119\u015bcia dla ludu wiejskiego postanawiamy na wieczne czasy:\n\n1. Lud wiejski w sio\u0142ach i futorach pa\u0144skich i rz\u0105dowych, jednodworcy, czynszownicy i inni, od tego dnia s\u0105 wolni, swobodni i r\u00f3wni co do praw innym oby-watelom Ojczyzny.\n\n2. Mog\u0105 i maj\u0105 prawo przechodzi\u0107 z miejsca na miejsce wed\u0142ug upodobania i nikt im w tym przeszkadza\u0107 nie b\u0119dzie.\n\n3. Mog\u0105 i maj\u0105 prawo uczy\u0107 si\u0119 we wszelkich szko\u0142ach i by\u0107 w krajowej s\u0142u\u017cbie zar\u00f3wno z innymi obywatelami Ojczyzny.\n\n4. Wraz z innymi maj\u0105 prawo wybiera\u0107 z pomi\u0119dzy siebie deputowanych do s\u0105d\u00f3w, rad i urz\u0119d\u00f3w wiejskich, powiatowych, ziemskich i najwy\u017cszych publicznych.\n\n5. S\u0105dzi\u0107 i rz\u0105dzi\u0107 b\u0119d\u0105 na r\u00f3wni z innymi tylko przez swoje s\u0105dy i urz\u0119dy z\u0142o\u017cone z deputowanych maj\u0105cych strzec \u015bwi\u0119tej sprawiedliwo\u015bci, praw i bezpiecze\u0144stwa os\u00f3b i mienia ka\u017cdego.\n\n6. Podatki narodowe, ziemia\u0144skie powinno\u015bci i ludzi do wojska narodowego b\u0119d\u0105 dawa\u0107 tylko za postanowieniem sejmu pa\u0144stwa, z\u0142o\u017conego z deputowanych ca\u0142ej Ojczyzny.\n\n7. Ziemie orne, siano\u017c\u0119cia i sadyby pa\u0144skie i skarbowe, kt\u00f3re za czynsz, albo za odrobek albo za wykup trzymali w\u0142o\u015bcianie, b\u0119d\u0105 od niniejszego dnia po wieczne cza-sy w\u0142asno\u015bci\u0105 ka\u017cdego gospodarza bez \u017cadnej za nie zap\u0142aty. Dziedzic\u00f3w za te ich ziemie zap\u0142aci skarb narodowy.\n\n8. Co do udzielenia ziemi w\u0142o\u015bcianom, kt\u00f3rzy jej dot\u0105d nie mieli, jako to: budnicy, bobyle (komornicy), cha\u0142upnicy, ludzie dworscy itd., postanowi w stosow-nym czasie najwy\u017cszy sejm pa\u0144stwa.\n\n9. Jednodworcy i szlachta czynszowa b\u0119d\u0105 na r\u00f3wni z w\u0142o\u015bcianami na wieczne czasy mie\u0107 ziemi\u0119 sadybn\u0105 i gruntow\u0105 z ziem pa\u0144skich, gdzie jej b\u0119dzie pod dostat-kiem za zap\u0142at\u0105 ze skarbu narodowego albo z ziem koronnych.\n\n10. Wiejskim ksi\u0119\u017com prawos\u0142awnym opr\u00f3cz ziemi cerkiewnej naznaczamy p\u0142ac\u0119 w pieni\u0105dzach, aby nie potrzebowali od ludu zap\u0142aty za duchowne pos\u0142ugi, a ile przypadnie p\u0142acy ka\u017cdemu ksi\u0119dzu, orzecze najwy\u017cszy sejm pa\u0144stwa.\n\n11. Pr\u00f3cz tego, co si\u0119 wy\u017cej powiedzia\u0142o, ka\u017cdemu kto chwyci z nami za or\u0119\u017c przeciw panowaniu moskiewskiemu i albo zdr\u00f3w wyjdzie, albo rannym zostanie, udzieli si\u0119 najmniej 6 morg\u00f3w ziemi i sadyb\u0119 w ziemiach koronnych albo do\u017cywotni\u0105 p\u0142ac\u0119 ze skarbu narodowego.\n\n12. Nadaj\u0105c wiejskiemu ludowi wy\u017c wykazane prawa wolno\u015bci i obywatel-skiej r\u00f3wno\u015bci wszystkich wobec ka\u017cdego, por\u0119czamy i na wieki obiecujemy swobod\u0119 praw i wiary, jakiej si\u0119 kto trzyma, i u\u017cywanie j\u0119zyka w szko\u0142ach, s\u0105dach i innych ziemskich urz\u0119dach. Co wszystko wy\u017c wypisane og\u0142aszaj\u0105c wiejskiemu ludowi Podola, Wo\u0142ynia i Ukrainy, zachowanie i obron\u0119 praw, t\u0105 hramot\u0105 nadanych, zaprzysi\u0119gamy wobec na-rodu, ca\u0142ego \u015bwiata i Boga Wszechmog\u0105cego. Bo\u017cej opiece poruczaj\u0105c dol\u0119 ludu, kt\u00f3-remu wiecznego \u017cyczymy dobra, dajemy t\u0119 oto hramot\u0119 do wo\u0142oskiego urz\u0119du na ka\u017c-d\u0105 w\u0142o\u015b\u0107.\n\n");
            // center, left
            manifestText2.setAlignment(1, 8);
            scrolableTable.add(manifestText2).expand(true, false).fill();
            scrolableTable.row();
        }
        // Added after the Polish-only block so that it appears in every language.
        Image colonelImage = getImage("officers/tragutt_obraz.jpg");
        scrolableTable.add(colonelImage).fill();
        scrolableTable.row();
        addEmptyScreen();
        Label touchToContinue = UiStyle.getNormalLabel(LangManager.getString("Dotknij by kontynuować."));
        scrolableTable.add(touchToContinue).expand(true, false).fill();
    }

    /**
     * Adds two headers, a logo, a dedication, a photo and then the role sections. Each role
     * heading is a big label spaced VeryBigMargin from what comes before it, and each name under a
     * heading is a normal label spaced BigMargin; the artist and publication lists use the tighter
     * SmallMargin. Only non-iOS builds add the funding note and sponsor logos before the closing
     * spacer and prompt.
     */
    public void showCredits() {
        addEmptyScreen();
        addHeader(LangManager.getString("Powstanie Styczniowe") + ":");
        addHeader(LangManager.getString("Gra Strategiczna"));
        Image image = getImage("images/fundacja.png");
        // Unlike the act pictures, this cell adds spacing but does not call fill(), so only the
        // column's default horizontal fill applies.
        scrolableTable.add(image).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        addHeader(LangManager.getString("W hołdzie uczestnikom Powstania Styczniowego."));
        Image image2 = getImage("images/powstancy_zdjecie.jpg");
        scrolableTable.add(image2).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        addHeader(LangManager.getString("Autorzy Gry"));

        Label project = UiStyle.getBigLabel(LangManager.getString("Projekt:"));
        scrolableTable.add(project).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label projectAuthor1 = UiStyle.getNormalLabel("Tomasz Kowalczyk");
        scrolableTable.add(projectAuthor1).space(UiStyle.BigMargin);
        scrolableTable.row();

        Label story = UiStyle.getBigLabel(LangManager.getString("Scenariusz:"));
        scrolableTable.add(story).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label storyAuthor1 = UiStyle.getNormalLabel("Tomasz Kowalczyk");
        scrolableTable.add(storyAuthor1).space(UiStyle.BigMargin);
        scrolableTable.row();

        Label code = UiStyle.getBigLabel(LangManager.getString("Programowanie:"));
        scrolableTable.add(code).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label codeAuthor1 = UiStyle.getNormalLabel("Tomasz Kowalczyk");
        scrolableTable.add(codeAuthor1).space(UiStyle.BigMargin);
        scrolableTable.row();
        Label codeAuthor2 = UiStyle.getNormalLabel("Marek Zając");
        scrolableTable.add(codeAuthor2).space(UiStyle.BigMargin);
        scrolableTable.row();
        Label codeAuthor3 = UiStyle.getNormalLabel("Paweł Wróbel");
        scrolableTable.add(codeAuthor3).space(UiStyle.BigMargin);
        scrolableTable.row();

        Label graphics = UiStyle.getBigLabel(LangManager.getString("Grafika:"));
        scrolableTable.add(graphics).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label graphicsAuthor1 = UiStyle.getNormalLabel("Anna Sowińska");
        scrolableTable.add(graphicsAuthor1).space(UiStyle.BigMargin);
        scrolableTable.row();
        Label graphicsAuthor2 = UiStyle.getNormalLabel("Ewa Sowińska");
        scrolableTable.add(graphicsAuthor2).space(UiStyle.BigMargin);
        scrolableTable.row();

        Label sound = UiStyle.getBigLabel(LangManager.getString("Dźwięk:"));
        scrolableTable.add(sound).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label soundAuthor1 = UiStyle.getNormalLabel("Paweł Wróbel");
        scrolableTable.add(soundAuthor1).space(UiStyle.BigMargin);
        scrolableTable.row();

        Label polishVoices = UiStyle.getBigLabel(LangManager.getString("Głosy Polskie:"));
        scrolableTable.add(polishVoices).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label polishVoicesAuthor1 = UiStyle.getNormalLabel("Marek Zając");
        scrolableTable.add(polishVoicesAuthor1).space(UiStyle.BigMargin);
        scrolableTable.row();
        Label polishVoicesAuthor2 = UiStyle.getNormalLabel("Tomasz Kowalczyk");
        scrolableTable.add(polishVoicesAuthor2).space(UiStyle.BigMargin);
        scrolableTable.row();
        Label polishVoicesAuthor3 = UiStyle.getNormalLabel("Paweł Wróbel");
        scrolableTable.add(polishVoicesAuthor3).space(UiStyle.BigMargin);
        scrolableTable.row();

        Label russianVoices = UiStyle.getBigLabel(LangManager.getString("Głosy Rosyjskie:"));
        scrolableTable.add(russianVoices).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label russianVoicesAuthor1 = UiStyle.getNormalLabel("Ivan Petrov");
        scrolableTable.add(russianVoicesAuthor1).space(UiStyle.BigMargin);
        scrolableTable.row();

        Label translations = UiStyle.getBigLabel(LangManager.getString("Tłumaczenie na język angielski:"));
        scrolableTable.add(translations).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label translationsAuthor1 = UiStyle.getNormalLabel("Robert Lis");
        scrolableTable.add(translationsAuthor1).space(UiStyle.BigMargin);
        scrolableTable.row();

        Label greatings = UiStyle.getBigLabel(LangManager.getString("Podziękowania:"));
        scrolableTable.add(greatings).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label greatingsAuthor1 = UiStyle.getNormalLabel("Katarzyna Wiśniewska");
        scrolableTable.add(greatingsAuthor1).space(UiStyle.BigMargin);
        scrolableTable.row();

        Label painters = UiStyle.getNormalLabel(LangManager.getString("Artyści, których obrazy i grafiki wykorzystano w grze:"));
        scrolableTable.add(painters).space(UiStyle.VeryBigMargin);
        scrolableTable.row();

        Label painter1 = UiStyle.getNormalLabel("Artur Grottger");
        scrolableTable.add(painter1).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter2 = UiStyle.getNormalLabel("Józef Brandt");
        scrolableTable.add(painter2).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter3 = UiStyle.getNormalLabel("Adam Chmielowski");
        scrolableTable.add(painter3).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter4 = UiStyle.getNormalLabel("Maksymilian Gierymski");
        scrolableTable.add(painter4).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter5 = UiStyle.getNormalLabel("Józef Chełmoński");
        scrolableTable.add(painter5).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter6 = UiStyle.getNormalLabel("Jan Chełmiński");
        scrolableTable.add(painter6).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter7 = UiStyle.getNormalLabel("Stanisław Witkiewicz");
        scrolableTable.add(painter7).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter8 = UiStyle.getNormalLabel("Juliusz Kossak");
        scrolableTable.add(painter8).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter9 = UiStyle.getNormalLabel("Wojciech Kossak");
        scrolableTable.add(painter9).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter10 = UiStyle.getNormalLabel("Tadeusz Ajdukiewicz");
        scrolableTable.add(painter10).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter11 = UiStyle.getNormalLabel("Władysław Malecki");
        scrolableTable.add(painter11).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter12 = UiStyle.getNormalLabel("Ryszard Okniński");
        scrolableTable.add(painter12).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter13 = UiStyle.getNormalLabel("Michał Elwiro Andriolli");
        scrolableTable.add(painter13).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter14 = UiStyle.getNormalLabel("Aleksander Lesser");
        scrolableTable.add(painter14).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter15 = UiStyle.getNormalLabel("Antoni Piotrowski");
        scrolableTable.add(painter15).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label painter16 = UiStyle.getNormalLabel("Adolf Jebens");
        scrolableTable.add(painter16).space(UiStyle.SmallMargin);
        scrolableTable.row();

        Label publications = UiStyle.getNormalLabel(LangManager.getString("Publikacje bez których gra ta nie mogłaby powstać:"));
        scrolableTable.add(publications).space(UiStyle.VeryBigMargin);
        scrolableTable.row();
        Label publication1 = UiStyle.getNormalLabel("Stefan Kieniewicz: Powstanie Styczniowe");
        scrolableTable.add(publication1).space(UiStyle.SmallMargin);
        scrolableTable.row();
        Label publication2 = UiStyle.getNormalLabel("Stanisław Zieliński: Bitwy i potyczki 1863-1864");
        scrolableTable.add(publication2).space(UiStyle.SmallMargin);
        scrolableTable.row();
        Label publication3 = UiStyle.getNormalLabel("Wojciech Kalwat: Kampania Langiewicza 1863");
        scrolableTable.add(publication3).space(UiStyle.SmallMargin);
        scrolableTable.row();
        Label publication4 = UiStyle.getNormalLabel("Józef Piłsudski: Rok 1863");
        scrolableTable.add(publication4).space(UiStyle.SmallMargin);
        scrolableTable.row();
        Label publication5 = UiStyle.getNormalLabel("Maryan Langiewicz: Relacye o kampanii własnej 1863 r.");
        scrolableTable.add(publication5).space(UiStyle.SmallMargin);
        scrolableTable.row();
        Label publication6 = UiStyle.getNormalLabel("Wikipedia");
        scrolableTable.add(publication6).space(UiStyle.SmallMargin);
        scrolableTable.row();
        // On iOS the funding note and both sponsor logos are left out entirely.
        if (Gdx.app.getType() != Application.ApplicationType.iOS) {
            Label disclaimer = UiStyle.getNormalLabel(LangManager.getString("Projekt dofinansowany przez Muzeum Historii Polski w Warszawie\nw ramach programu Patriotyzm Jutra."));
            // Wrapping lets the embedded line break and longer translations fit within the column
            // width.
            disclaimer.setWrap(true);
            scrolableTable.add(disclaimer).space(UiStyle.VeryBigMargin);
            scrolableTable.row();

            Table sponsorsTable = new Table();
            // The logos come from UiStyle.getImage directly, so they are added to imagesToDispose
            // by hand and do not get the Scaling.fit that getImage sets.
            Image sponsor = UiStyle.getImage("screens/logo_mhp.jpg");
            imagesToDispose.add(sponsor);
            sponsorsTable.add(sponsor).space(UiStyle.VeryBigMargin);
            Image sponsor2 = UiStyle.getImage("screens/logo_pj.jpg");
            imagesToDispose.add(sponsor2);
            sponsorsTable.add(sponsor2).space(UiStyle.VeryBigMargin);
            // The nested table places the two logos side by side in a single row of the column.
            scrolableTable.add(sponsorsTable);
            scrolableTable.row();
        }
        addEmptyScreen();
        Label touchToContinue = UiStyle.getNormalLabel(LangManager.getString("Dotknij by kontynuować."));
        scrolableTable.add(touchToContinue).expand(true, false).fill();
    }

    /**
     * Builds the label from the skin's "big" style directly rather than through UiStyle. It fills
     * the full column width, so the centered text sits in the middle of the column.
     */
    private void addHeader(String label) {
        Label heading1 = new Label(label, GamePrototype.DEFAULT_UISKIN, "big");
        // center, center
        heading1.setAlignment(1, 1);
        scrolableTable.add(heading1).expand(true, false).fill();
        scrolableTable.row();
    }

    /**
     * Adds a blank cell almost one screen tall at the start and end of every content, so the
     * content enters from the bottom and the final prompt comes after an empty stretch. Example:
     * on a 1280x720 screen the cell is 1280 minus twice BigMargin wide and 570 pixels high.
     */
    private void addEmptyScreen() {
        Table emptyimage = new Table();
        emptyimage.setColor(Color.CYAN);
        // width() fixes the minimum, preferred and maximum width together, so this cell overrides
        // the column's default maxWidth.
        scrolableTable.add(emptyimage).width(Gdx.graphics.getWidth() - UiStyle.BigMargin*2).height(Gdx.graphics.getHeight() - 150);
        scrolableTable.row();
    }

    /**
     * Loads the image through UiStyle, registers it for release in dispose(), and sets Scaling.fit
     * so the picture keeps its aspect ratio when its cell is stretched to the column width.
     */
    private Image getImage(String path) {
        Image img = UiStyle.getImage(path);
        imagesToDispose.add(img);
        img.setScaling(Scaling.fit);
        return img;
    }

    /**
     * Maps the shown content to the next screen: both acts continue to UPRISING and the credits
     * continue to GREAT. Called from the touch listener only after the scroll has reached its end.
     */
    private void closeCreditsScreen() {
        switch (contentId) {
            case ActI:
                game.dispatcher.loadScreen(ScreenDispatcher.Screens.UPRISING);
                break;
            case ActII:
                game.dispatcher.loadScreen(ScreenDispatcher.Screens.UPRISING);
                break;
            case Credits:
                game.dispatcher.loadScreen(ScreenDispatcher.Screens.GREAT);
                break;
            default:
                break;
        }
    }

    /**
     * After the base screen's own disposal, releases every image collected in imagesToDispose,
     * covering both the getImage pictures and the sponsor logos.
     */
    @Override
    public void dispose() {
        super.dispose();
        for (Image image : imagesToDispose) {
            UiStyle.disposeImage(image);
        }
    }

    /**
     * Reports the back key as not handled here, for every press.
     */
    @Override
    public boolean onBackKey() {
        return false;
    }

}
