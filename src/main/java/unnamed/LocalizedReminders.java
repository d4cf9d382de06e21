/*
 * Holds fixed reminder text for many languages, built once when the class initializes. Each
 * ReminderStrings pairs four greetings with three reminder messages, and each message carries one
 * %s for a String.format argument. The English greetings run morning, afternoon, afternoon,
 * evening. The static block builds one ReminderStrings per language, wraps each in a Kotlin Pair
 * and passes the pairs in a fixed order to MapsKt.mapOf, whose result becomes MESSAGES. ENGLISH is
 * also exposed on its own. No field is reassigned after initialization, though the arrays
 * themselves stay mutable.
 */
package unnamed;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LocalizedReminders {
    /**
     * Single instance; the private constructor stops others from being made, and all the data sits
     * in static fields anyway.
     */
    public static final LocalizedReminders INSTANCE = new LocalizedReminders();
    /**
     * Built before the static block runs, because static initializers execute in source order, so
     * the block can reuse it for the first map entry.
     */
    public static final ReminderStrings ENGLISH = new ReminderStrings(
            new String[]{"Hi, good morning", "Hi, good afternoon", "Hi, good afternoon", "Hi, good evening"},
            new String[]{"Let's play %s again! \uD83C\uDFB6", "%s misses you. Ready to play? \uD83E\uDD41", "Got 5 minutes? Play a song on %s \uD83C\uDFB5"}
    );
    /**
     * Raw Map whose values are all ReminderStrings, so readers must cast them; it is assigned
     * once, at the end of the static block.
     */
    public static final Map MESSAGES;

    static {
        // Unlike ENGLISH, greeting slots 1 and 2 hold two different phrases here. Every greetings
        // array in this block still has four entries and every reminders array three, so one index
        // range fits every set.
        ReminderStrings indonesian = new ReminderStrings(
                new String[]{"Hai, selamat pagi", "Hai, selamat siang", "Hai, selamat sore", "Hai, selamat malam"},
                new String[]{"", "%s kangen dimainin nih. Main sebentar yuk \uD83E\uDD41", "Ada 5 menit? Yuk mainkan satu lagu di %s \uD83C\uDFB5"}
        );
        Pair englishEntry = new Pair("", ENGLISH);
        Pair indonesianEntry = new Pair("", indonesian);
        // A second pair holding the very same ReminderStrings object, not a copy, so both entries
        // share one pair of arrays.
        Pair secondIndonesianEntry = new Pair("", indonesian);
        ReminderStrings malay = new ReminderStrings(
                new String[]{"Hai, selamat pagi", "Hai, selamat tengah hari", "Hai, selamat petang", "Hai, selamat malam"},
                new String[]{"Jom main %s lagi! \uD83C\uDFB6", "%s rindu nak dimainkan. Jom main sekejap \uD83E\uDD41", "Ada 5 minit? Jom mainkan satu lagu dengan %s \uD83C\uDFB5"}
        );
        Pair malayEntry = new Pair("", malay);
        ReminderStrings spanish = new ReminderStrings(
                new String[]{"Hola, buenos días", "Hola, buenas tardes", "Hola, buenas tardes", "Hola, buenas noches"},
                new String[]{"¡Vamos a tocar %s otra vez! \uD83C\uDFB6", "%s te extraña. ¿Tocamos un rato? \uD83E\uDD41", "¿Tienes 5 minutos? Toca una canción en %s \uD83C\uDFB5"}
        );
        Pair spanishEntry = new Pair("", spanish);
        ReminderStrings portuguese = new ReminderStrings(
                new String[]{"", "", "", ""},
                new String[]{"Vamos tocar %s de novo! \uD83C\uDFB6", "%s está com saudade de você. Bora tocar um pouco? \uD83E\uDD41", "Tem 5 minutos? Toque uma música com %s \uD83C\uDFB5"}
        );
        Pair portugueseEntry = new Pair("", portuguese);
        ReminderStrings french = new ReminderStrings(
                new String[]{"Salut, bonjour", "Salut, bon après-midi", "Salut, bon après-midi", "Salut, bonsoir"},
                new String[]{"On rejoue avec %s ? \uD83C\uDFB6", "%s t'attend. Prêt à jouer ? \uD83E\uDD41", "Tu as 5 minutes ? Joue un morceau sur %s \uD83C\uDFB5"}
        );
        Pair frenchEntry = new Pair("", french);
        ReminderStrings german = new ReminderStrings(
                new String[]{"Hallo, guten Morgen", "Hallo, guten Tag", "Hallo, guten Tag", "Hallo, guten Abend"},
                new String[]{"Lust, wieder mit %s zu spielen? \uD83C\uDFB6", "%s wartet auf dich. Kurz spielen? \uD83E\uDD41", "5 Minuten Zeit? Spiel einen Song mit %s \uD83C\uDFB5"}
        );
        Pair germanEntry = new Pair("", german);
        ReminderStrings dutch = new ReminderStrings(
                new String[]{"Hoi, goedemorgen", "Hoi, goedemiddag", "Hoi, goedemiddag", "Hoi, goedenavond"},
                new String[]{"", "%s mist je. Even spelen? \uD83E\uDD41", "5 minuutjes? Speel een liedje op %s \uD83C\uDFB5"}
        );
        Pair dutchEntry = new Pair("", dutch);
        ReminderStrings russian = new ReminderStrings(
                new String[]{"Привет! Доброе утро", "Привет! Добрый день", "Привет! Добрый день", "Привет! Добрый вечер"},
                new String[]{"Давай снова сыграем! Открой %s \uD83C\uDFB6", "%s ждёт тебя. Сыграем немного? \uD83E\uDD41", "Есть 5 минут? Сыграй мелодию в приложении %s \uD83C\uDFB5"}
        );
        Pair russianEntry = new Pair("", russian);
        // This set and the next repeat one phrase in greeting slots 2 and 3, where most other sets
        // repeat slots 1 and 2.
        ReminderStrings arabic = new ReminderStrings(
                new String[]{"مرحبًا، صباح الخير", "مرحبًا، طاب يومك", "مرحبًا، مساء الخير", "مرحبًا، مساء الخير"},
                new String[]{"هيا نعزف على %s مرة أخرى! \uD83C\uDFB6", "%s يشتاق إليك. هل نعزف قليلًا؟ \uD83E\uDD41", "لديك 5 دقائق؟ اعزف أغنية على %s \uD83C\uDFB5"}
        );
        Pair arabicEntry = new Pair("", arabic);
        ReminderStrings hindi = new ReminderStrings(
                new String[]{"नमस्ते, सुप्रभात", "नमस्ते, शुभ दोपहर", "नमस्ते, शुभ संध्या", "नमस्ते, शुभ संध्या"},
                new String[]{"चलो फिर से %s बजाएँ! \uD83C\uDFB6", "%s आपको याद कर रहा है। थोड़ा बजाएँ? \uD83E\uDD41", "5 मिनट हैं? %s पर एक गाना बजाइए \uD83C\uDFB5"}
        );
        Pair hindiEntry = new Pair("", hindi);
        ReminderStrings japanese = new ReminderStrings(
                new String[]{"", "", "", ""},
                new String[]{"また%sで遊ぼう！\uD83C\uDFB6", "%sが待っています。少し演奏しませんか？\uD83E\uDD41", "5分だけ、%sで1曲演奏してみよう \uD83C\uDFB5"}
        );
        Pair japaneseEntry = new Pair("", japanese);
        ReminderStrings korean = new ReminderStrings(
                new String[]{"안녕하세요, 좋은 아침이에요", "안녕하세요, 좋은 오후예요", "안녕하세요, 좋은 오후예요", "안녕하세요, 좋은 저녁이에요"},
                new String[]{"%s 다시 연주해 볼까요? \uD83C\uDFB6", "%s에서 기다리고 있어요. 잠깐 연주해요 \uD83E\uDD41", "5분만 시간 있나요? %s에서 한 곡 연주해 보세요 \uD83C\uDFB5"}
        );
        Pair koreanEntry = new Pair("", korean);
        ReminderStrings chinese = new ReminderStrings(
                new String[]{"", "", "", ""},
                new String[]{"再来玩一次%s吧！\uD83C\uDFB6", "%s想你了，来演奏一会儿吧 \uD83E\uDD41", "有5分钟吗？用%s演奏一首歌吧 \uD83C\uDFB5"}
        );
        Pair chineseEntry = new Pair("", chinese);
        ReminderStrings thai = new ReminderStrings(
                new String[]{"", "", "", ""},
                new String[]{"มาเล่น %s กันอีกครั้งนะ! \uD83C\uDFB6", "%s คิดถึงคุณแล้ว มาเล่นสักหน่อยไหม \uD83E\uDD41", "มีเวลา 5 นาทีไหม? มาเล่นเพลงด้วย %s กัน \uD83C\uDFB5"}
        );
        Pair thaiEntry = new Pair("", thai);
        // Kept in the same four-greeting, three-reminder shape as every other set.
        ReminderStrings extra = new ReminderStrings(
                new String[]{"", "", "", ""},
                new String[]{"", "", ""}
        );
        Pair extraEntry = new Pair("", extra);
        ReminderStrings tagalog = new ReminderStrings(
                new String[]{"Hi, magandang umaga", "Hi, magandang tanghali", "Hi, magandang hapon", "Hi, magandang gabi"},
                new String[]{"Tara, tugtog ulit tayo sa %s! \uD83C\uDFB6", "Miss ka na ng %s. Tugtog tayo saglit? \uD83E\uDD41", "May 5 minuto ka? Tumugtog ng isang kanta sa %s \uD83C\uDFB5"}
        );

        // mapOf builds the map from the pairs in argument order, and its iteration keeps that
        // order; the last pair is created inline rather than in a local.
        MESSAGES = MapsKt.mapOf(
                englishEntry,
                indonesianEntry,
                secondIndonesianEntry,
                malayEntry,
                spanishEntry,
                portugueseEntry,
                frenchEntry,
                germanEntry,
                dutchEntry,
                russianEntry,
                arabicEntry,
                hindiEntry,
                japaneseEntry,
                koreanEntry,
                chineseEntry,
                thaiEntry,
                extraEntry,
                new Pair("", tagalog)
        );
    }

    private LocalizedReminders() {
    }

    /**
     * Holds one greetings array and one reminders array. Both are stored exactly as passed, so any
     * later write through another reference to the same array shows up here.
     */
    public static final class ReminderStrings {
        public final String[] greetings;
        public final String[] reminders;

        public ReminderStrings(String[] greetings, String[] reminders) {
            // getClass() on a null argument throws NullPointerException, so both arrays must be
            // non-null; their lengths and contents are not checked.
            greetings.getClass();
            reminders.getClass();
            this.greetings = greetings;
            this.reminders = reminders;
        }
    }
}
