// Stand-in for the app's backend, written from the app's callers, for tests and local runs.
// scoring (recordings, cloud scores, device scores, usage), vocabulary and the dictionary, segment reference bundles,
// and the model host: the phoneme model manifest and files (from -Dstubs.modelDir, default target/model; 404 when
// absent) and the phonology tables. Cloud pronunciation scoring is a plain stand-in: it scores the recording's own
// length and loudness against the reference words' timing and phonemes.
package stubs.server;

import static stubs.server.StubServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class ScoringRoutes {
    private static final String SC = "scoring/v2/api/", VOC = "vocabulary/v2/api/";
    static final String MODEL_ID = System.getProperty("stubs.modelId", "facebook/wav2vec2-lv-60-espeak-cv-ft");
    static final String ENGINE_VERSION = System.getProperty("stubs.engineVersion", "1.0.0");
    private final StubServer s;
    private final Store st;
    private final Path modelDir = Path.of(System.getProperty("stubs.modelDir", "target/model"));
    private JsonObject model; // the manifest once the model files are found; sha256 computed once

    /** A scoring outcome other than a score, as the app's error codes name it. */
    private static final class Reject extends RuntimeException { Reject(String code) { super(code); } }

    ScoringRoutes(StubServer s) { this.s = s; this.st = s.store; }

    void register() {
        modelManifest("http://127.0.0.1/");
        // segment recordings and scores
        s.route("POST", SC + "recordings", r -> {
            Store.Segment seg = segment(r.need("segment_id"));
            Store.Recording rec = recording(r, seg.id, r.need("content_type"), r.num("duration_ms"));
            return s.obj("recording_id", rec.id, "upload_url", r.base() + "upload/" + rec.key);
        });
        s.route("POST", SC + "recordings/{id}/complete", r -> {
            Store.Recording rec = st.recordings.get(r.p("id"));
            if (rec == null || !rec.user_id.equals(r.user().id)) throw error(404, "recording_not_found", r.p("id"));
            byte[] audio = audio(rec);
            Long size = r.num("size_bytes");
            String sha = r.str("sha256");
            if (size != null && size != audio.length) throw error(400, "size_mismatch", "uploaded " + audio.length + " bytes");
            if (sha != null && !sha.isBlank() && !matches(sha, audio)) throw error(400, "checksum_mismatch", "sha256 differs from the upload");
            rec.completed = true;
            return null;
        });
        s.route("POST", SC + "segments/{segId}/score", r -> {
            Store.User u = r.user();
            Store.Segment seg = segment(r.p("segId"));
            Store.Recording rec = st.recordings.get(r.need("recording_id"));
            if (rec == null || !rec.user_id.equals(u.id) || !seg.id.equals(rec.segment_id)) throw error(404, "recording_not_found", r.str("recording_id"));
            byte[] audio = audio(rec);
            checkQuota(u);
            Store.ScoreRow row = row(u, st.scoreRows);
            String session = session(u, seg.media_id);
            s.later(() -> row.status = "processing", () -> scoreSegment(row, u, seg, rec, audio, session));
            return s.obj("request_id", row.request_id, "ws_topic", "scoring." + row.request_id, "session_id", session);
        });
        s.route("GET", SC + "scoring_requests/{id}", r -> mineRow(r, st.scoreRows));
        s.route("POST", SC + "segments/{segId}/device-score", r -> {
            Store.User u = r.user();
            Store.Segment seg = segment(r.p("segId"));
            JsonObject p = r.json();
            long duration = r.num("duration_ms") == null ? 0 : r.num("duration_ms");
            if (st.practiceSecondsToday(u) + duration / 1000 > st.feature(u, "total_per_day_seconds"))
                throw error(429, "daily_practice_time_exhausted", "today's practice time of your plan is used up");
            Store.Attempt a = attempt(u, seg, "device", session(u, seg.media_id), duration);
            a.mode = r.str("mode") == null ? "full" : r.str("mode");
            a.overall = dbl(p, "overall");
            a.accuracy = dbl(p, "accuracy");
            a.fluency = dbl(p, "fluency");
            a.completeness = dbl(p, "completeness");
            a.prosody = dbl(p, "prosody");
            return s.obj("request_id", a.request_id, "session_id", a.session_id);
        });
        s.route("GET", SC + "me/usage", r -> {
            Store.User u = r.user();
            long storage = st.feature(u, "total_storage_bytes"), used = st.storageUsed(u);
            return s.obj("uploads", s.obj("allow_video_upload", Store.features(st.tier(u)).get("allow_video_upload").getAsBoolean(),
                    "total_bytes", counter(used, storage)),
                "cloud", s.obj("scores_today", counter(st.cloudScores(u, false), st.feature(u, "cloud_score_count_per_day")),
                    "scores_this_month", counter(st.cloudScores(u, true), st.feature(u, "cloud_score_count_per_month"))));
        });
        s.route("GET", SC + "media/{id}/scores", r -> {
            Store.Media m = st.media.get(r.p("id"));
            if (m == null) throw error(404, "media_not_found", r.p("id"));
            List<JsonObject> out = new ArrayList<>();
            for (Store.Segment seg : m.segments) {
                List<Store.Attempt> mine = st.attemptsOf(r.user()).stream().filter(a -> seg.id.equals(a.segment_id)).collect(Collectors.toList());
                if (mine.isEmpty()) continue;
                Double best = mine.stream().filter(a -> a.overall != null).map(a -> a.overall).max(Double::compare).orElse(null);
                out.add(s.obj("segment_id", seg.id, "idx", seg.idx, "overall", best));
            }
            return s.list(out);
        });
        s.route("GET", "media/v2/api/media/{id}/segments/{segId}/reference", r -> {
            Store.Media m = st.media.get(r.p("id"));
            Store.Segment seg = st.segments.get(r.p("segId"));
            if (m == null || !(m.is_public || r.user().id.equals(m.owner)) || seg == null || !seg.media_id.equals(m.id))
                throw error(404, "segment_not_found", r.p("segId"));
            if (!m.status.equals("ready")) throw error(409, "reference_not_ready", "the media is " + m.status);
            return bundle(m, seg);
        });

        // vocabulary and dictionary
        s.route("POST", VOC + "recordings", r -> {
            Store.Recording rec = recording(r, null, r.need("content_type"), null);
            return s.obj("recording_id", rec.id, "recording_key", rec.key, "upload_url", r.base() + "upload/" + rec.key);
        });
        s.route("POST", VOC + "words/{wordId}/score", r -> {
            Store.Card card = card(r, r.need("deck_card_id"));
            if (!card.word_id.equals(r.p("wordId"))) throw error(400, "word_mismatch", "the card is for " + card.word_id);
            return startWordScore(r, card.word, card.language, card.phoneme_sequence, r.need("recording_key"), null);
        });
        s.route("POST", VOC + "word/practice", r -> {
            String lang = r.need("language"), word = r.need("word");
            JsonObject entry = st.dictionaryEntry(lang, word);
            String wordId = entry != null ? entry.get("id").getAsString() : "w_" + lang + "_" + word.toLowerCase(Locale.ROOT).replaceAll("\\W", "");
            return startWordScore(r, word, lang, st.phonemes(lang, r.str("dialect"), word), r.need("recording_key"), wordId);
        });
        s.route("GET", VOC + "scoring_requests/{id}", r -> mineRow(r, st.wordRows));
        s.route("POST", VOC + "words/{wordId}/score/device", r -> {
            Store.Card card = card(r, r.need("deck_card_id"));
            JsonArray phonemes = r.json().has("phoneme_scores") ? r.json().getAsJsonArray("phoneme_scores") : new JsonArray();
            Store.ScoreRow row = row(r.user(), st.wordRows);
            row.engine = "device";
            row.status = "completed";
            row.score = s.obj("accuracy", dbl(r.json(), "accuracy"), "phoneme_scores", phonemes, "engine", "device", "_word_id", card.word_id);
            return AccountRoutes.strip(row.score);
        });
        s.route("GET", VOC + "me/usage", r -> {
            Store.User u = r.user();
            return s.obj("scoring", s.obj(
                "cloud_scores_today", s.obj("remaining", Math.max(0, st.feature(u, "cloud_score_count_per_day") - st.cloudScores(u, false))),
                "cloud_scores_this_month", s.obj("remaining", Math.max(0, st.feature(u, "cloud_score_count_per_month") - st.cloudScores(u, true)))),
                "features", s.obj("cloud_lane", true));
        });
        s.route("POST", VOC + "decks/default/cards", r -> {
            Store.User u = r.user();
            String lang = r.need("language"), word = r.need("word").trim(), dialect = r.str("dialect");
            for (Store.Card c : st.cards.values())
                if (u.id.equals(c.user_id) && c.language.equals(lang) && c.word.equalsIgnoreCase(word)) return c;
            JsonObject entry = st.dictionaryEntry(lang, word);
            Store.Card c = new Store.Card();
            c.id = st.id("card");
            c.user_id = u.id;
            c.word = word;
            c.language = lang;
            c.dialect = dialect;
            c.word_id = entry != null ? entry.get("id").getAsString() : "w_" + lang + "_" + word.toLowerCase(Locale.ROOT).replaceAll("\\W", "");
            c.phoneme_sequence = st.phonemes(lang, dialect, word);
            c.display_ipa = "/" + String.join("", c.phoneme_sequence) + "/";
            if (entry != null) for (JsonElement p : entry.getAsJsonArray("pronunciations"))
                if (dialect == null || dialect.equalsIgnoreCase(p.getAsJsonObject().get("dialect").getAsString())) {
                    c.display_ipa = p.getAsJsonObject().get("ipa").getAsString();
                    break;
                }
            st.cards.put(c.id, c);
            return c;
        });
        s.route("GET", "dictionary/v2/api/dictionary/match", r -> {
            JsonObject e = st.dictionaryEntry(r.q("language"), r.q("word") == null ? "" : r.q("word"));
            if (e == null) return new JsonObject();
            JsonObject out = e.deepCopy();
            out.remove("language");
            for (JsonElement sense : out.getAsJsonArray("senses")) {
                JsonObject so = sense.getAsJsonObject(), glosses = so.getAsJsonObject("glosses");
                String lang = r.q("gloss_language");
                so.add("glosses", lang != null && glosses.has(lang) ? glosses.get(lang) : new JsonArray());
            }
            return out;
        });

        // the model host
        s.route("GET", "phoneme/android/{name}", r -> {
            if (!r.p("name").startsWith("manifest") || !r.p("name").endsWith(".json")) throw error(404, "not_found", r.p("name"));
            JsonObject m = modelManifest(r.base());
            if (m == null) throw error(404, "model_unavailable", "no model files in " + modelDir.toAbsolutePath());
            return m;
        });
        s.route("GET", "phoneme/android/files/{name}", r -> {
            JsonObject m = modelManifest(r.base());
            String name = r.p("name");
            if (m == null || !(name.equals("vocab.json") || name.equals(m.get("package_name").getAsString()))) throw error(404, "not_found", name);
            return new StubServer.Raw(200, name.endsWith(".json") ? "application/json" : "application/octet-stream", Files.readAllBytes(modelDir.resolve(name)));
        });
        s.route("GET", "phoneme/phonology/{file}", r -> {
            List<String> files = new ArrayList<>();
            st.phonologyIndex.getAsJsonArray("files").forEach(f -> files.add(f.getAsString()));
            if (r.p("file").equals("manifest.json")) return s.obj("version", st.phonologyIndex.get("version").getAsInt(), "files",
                files.stream().map(f -> s.obj("path", f, "url", r.base() + "phoneme/phonology/" + f)).collect(Collectors.toList()));
            if (!files.contains(r.p("file"))) throw error(404, "not_found", r.p("file"));
            return new StubServer.Raw(200, "text/plain; charset=utf-8", Store.resource("phonology/" + r.p("file")));
        });
    }

    // ---- helpers ----
    private Store.Segment segment(String id) {
        Store.Segment seg = st.segments.get(id);
        if (seg == null) throw error(404, "segment_not_found", id);
        return seg;
    }
    private Store.Recording recording(Req r, String segmentId, String type, Long durationMs) {
        Store.Recording rec = new Store.Recording();
        rec.id = st.id("rec");
        rec.key = "rec-" + rec.id;
        rec.user_id = r.user().id;
        rec.segment_id = segmentId;
        rec.content_type = type;
        rec.duration_ms = durationMs == null ? 0 : durationMs;
        st.recordings.put(rec.id, rec);
        st.presigned.put(rec.key, type);
        return rec;
    }
    private byte[] audio(Store.Recording rec) {
        Store.Blob b = st.blobs.get(rec.key);
        if (b == null || b.bytes.length == 0) throw error(409, "audio_missing", "nothing was uploaded for " + rec.id);
        return b.bytes;
    }
    private static boolean matches(String sha, byte[] data) {
        byte[] d = Store.sha256(data);
        return sha.equalsIgnoreCase(Store.hex(d)) || sha.equals(Base64.getEncoder().encodeToString(d));
    }
    private Store.Card card(Req r, String id) {
        Store.Card c = st.cards.get(id);
        if (c == null || !c.user_id.equals(r.user().id)) throw error(404, "card_not_found", id);
        return c;
    }
    private Store.ScoreRow row(Store.User u, java.util.Map<String, Store.ScoreRow> rows) {
        Store.ScoreRow row = new Store.ScoreRow();
        if (rows == st.scoreRows) row.request_id = st.id("sr"); else row.id = st.id("wsr");
        row.user_id = u.id;
        row.at_ms = System.currentTimeMillis();
        rows.put(row.request_id != null ? row.request_id : row.id, row);
        return row;
    }
    private Object mineRow(Req r, java.util.Map<String, Store.ScoreRow> rows) {
        Store.ScoreRow row = rows.get(r.p("id"));
        if (row == null || !row.user_id.equals(r.user().id)) throw error(404, "request_not_found", r.p("id"));
        JsonElement j = s.gson.toJsonTree(row);
        return AccountRoutes.strip(j);
    }
    private void checkQuota(Store.User u) {
        if (st.cloudScores(u, false) >= st.feature(u, "cloud_score_count_per_day") || st.cloudScores(u, true) >= st.feature(u, "cloud_score_count_per_month"))
            throw error(429, "cloud_quota_exhausted", "the cloud scores of your plan are used up");
        if (st.practiceSecondsToday(u) >= st.feature(u, "total_per_day_seconds"))
            throw error(429, "daily_practice_time_exhausted", "today's practice time of your plan is used up");
    }
    private String session(Store.User u, String mediaId) {
        return "ps_" + Store.hex(Store.sha256((u.id + mediaId + Store.day(System.currentTimeMillis())).getBytes(StandardCharsets.UTF_8))).substring(0, 12);
    }
    private Store.Attempt attempt(Store.User u, Store.Segment seg, String engine, String session, long durationMs) {
        Store.Attempt a = new Store.Attempt();
        a.request_id = st.id("att");
        a.session_id = session;
        a.engine = engine;
        a.user_id = u.id;
        a.media_id = seg.media_id;
        a.segment_id = seg.id;
        a.at_ms = System.currentTimeMillis();
        a.scored_at = Store.at(a.at_ms);
        a.duration_ms = durationMs;
        st.attempts.add(a);
        return a;
    }
    private JsonObject counter(long used, long cap) { return s.obj("used", used, "cap", cap, "remaining", Math.max(0, cap - used)); }
    private static Double dbl(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : null; }
    private static double clamp(double v) { return Math.max(0, Math.min(100, v)); }
    private static double round1(double v) { return Math.round(v * 10) / 10.0; }

    /** The reference bundle of a segment: header fields the app reads, and the words with their timing and phonemes. */
    private JsonObject bundle(Store.Media m, Store.Segment seg) {
        String lang = m.language == null ? "en" : m.language;
        String canonical = lang.equals("en") ? "en-US" : lang.equals("es") ? "es-ES" : lang;
        List<JsonObject> words = new ArrayList<>();
        List<Double> contour = new ArrayList<>();
        for (int i = 0; i < seg.words.size(); i++) {
            Store.Word w = seg.words.get(i);
            words.add(s.obj("text", w.text, "start_ms", w.start_ms, "end_ms", w.end_ms, "phonemes", st.phonemes(lang, canonical, w.text)));
            contour.add(round1(220 - 60.0 * i / Math.max(1, seg.words.size() - 1) + (w.text.length() > 5 ? 15 : 0)));
        }
        return s.obj("segment_id", seg.id, "media_id", m.id, "engine_version", ENGINE_VERSION, "model_id", MODEL_ID, "language", lang,
            "canonical_dialect", canonical, "phonology_version", st.phonologyIndex.get("version").getAsInt(), "text", seg.text,
            "start_ms", seg.start_ms, "end_ms", seg.end_ms, "reference_contour", contour, "words", words);
    }

    // ---- the cloud scoring stand-in ----
    private void scoreSegment(Store.ScoreRow row, Store.User u, Store.Segment seg, Store.Recording rec, byte[] data, String session) {
        if (!st.users.containsKey(u.id)) return;
        Store.Media m = st.media.get(seg.media_id);
        String lang = m == null || m.language == null ? "en" : m.language;
        Audio.Analysis a = Audio.analyse(data, rec.duration_ms);
        try {
            double expected = Math.max(1, seg.end_ms - seg.start_ms);
            double timing = timing(a, expected, st.feature(u, "cloud_per_clip_seconds"));
            List<JsonObject> words = new ArrayList<>();
            double sum = 0, levelSum = 0, levelSq = 0;
            int spoken = 0;
            for (Store.Word w : seg.words) {
                double from = (w.start_ms - seg.start_ms) / expected, to = (w.end_ms - seg.start_ms) / expected;
                double rel = a.level(from, to) / Math.max(1e-9, a.peak());
                boolean omitted = a.pcm() && rel < 0.08;
                double acc = omitted ? 0 : clamp(0.5 * timing + 50 * Math.min(1, rel * 1.6));
                List<JsonObject> phonemes = phonemeScores(a, st.phonemes(lang, u.prefs.user_dialect, w.text), from, to, acc, omitted);
                words.add(s.obj("word", w.text, "accuracy_score", round1(acc), "error_type", omitted ? "omission" : acc < 60 ? "mispronunciation" : "None",
                    "phonemes", phonemes));
                if (!omitted) { spoken++; sum += acc; levelSum += rel; levelSq += rel * rel; }
            }
            if (spoken == 0) throw new Reject("no_speech");
            double accuracy = sum / spoken, completeness = 100.0 * spoken / seg.words.size(), fluency = clamp(0.6 * timing + 40 * a.speechRatio());
            double spread = Math.sqrt(Math.max(0, levelSq / spoken - Math.pow(levelSum / spoken, 2)));
            Double prosody = a.pcm() ? round1(clamp(45 + 250 * spread)) : null;
            double overall = 0.45 * accuracy + 0.2 * fluency + 0.2 * completeness + 0.15 * (prosody != null ? prosody : fluency);
            row.status = "completed";
            row.engine = "local";
            row.score = s.obj("overall", round1(overall), "accuracy", round1(accuracy), "completeness", round1(completeness), "fluency", round1(fluency),
                "prosody", prosody, "word_scores", words, "engine", "local", "mode", "full", "scoring_detail", u.prefs.scoring_detail);
            Store.Attempt at = attempt(u, seg, "local", session, a.durationMs());
            at.request_id = row.request_id;
            at.mode = "full";
            at.overall = round1(overall);
            at.accuracy = round1(accuracy);
            at.fluency = round1(fluency);
            at.completeness = round1(completeness);
            at.prosody = prosody;
            at.confidence = round1(a.speechRatio() * 100) / 100;
            st.emit(u.id, "scoring.completed", s.obj("request_id", row.request_id, "segment_id", seg.id, "media_id", seg.media_id, "overall", at.overall));
        } catch (Reject e) {
            row.status = "rejected";
            row.error_code = e.getMessage();
            st.emit(u.id, "scoring.rejected", s.obj("request_id", row.request_id, "segment_id", seg.id, "error_code", e.getMessage()));
        }
    }

    /** 100 when the recording is as long as the reference, falling off as the ratio moves away from 1. */
    private static double timing(Audio.Analysis a, double expectedMs, long clipCapSeconds) {
        if (a.durationMs() < 300) throw new Reject("clip_too_short");
        if (a.durationMs() > expectedMs * 4 + 5000 || a.durationMs() > clipCapSeconds * 1000) throw new Reject("clip_too_long");
        if (a.pcm() && a.peak() < 1e-3) throw new Reject("no_speech");
        return 100 * Math.exp(-1.5 * Math.abs(Math.log(a.durationMs() / expectedMs)));
    }

    private List<JsonObject> phonemeScores(Audio.Analysis a, List<String> phonemes, double from, double to, double base, boolean omitted) {
        List<JsonObject> out = new ArrayList<>();
        double whole = a.level(from, to);
        for (int i = 0; i < phonemes.size(); i++) {
            double f = from + (to - from) * i / phonemes.size(), t = from + (to - from) * (i + 1) / phonemes.size();
            double score = omitted ? 0 : clamp(base + 40 * (a.level(f, t) - whole) / Math.max(1e-9, a.peak()));
            out.add(s.obj("phoneme", phonemes.get(i), "score", round1(score)));
        }
        return out;
    }

    private Object startWordScore(Req r, String word, String lang, List<String> phonemes, String recordingKey, String wordId) {
        Store.User u = r.user();
        Store.Recording rec = st.recordings.values().stream().filter(x -> x.key.equals(recordingKey) && x.user_id.equals(u.id)).findFirst()
            .orElseThrow(() -> error(404, "recording_not_found", recordingKey));
        byte[] data = audio(rec);
        checkQuota(u);
        Store.ScoreRow row = row(u, st.wordRows);
        s.later(() -> row.status = "processing", () -> scoreWord(row, u, phonemes, data));
        return s.obj("request_id", row.id, "status", row.status, "word_id", wordId);
    }

    private void scoreWord(Store.ScoreRow row, Store.User u, List<String> phonemes, byte[] data) {
        if (!st.users.containsKey(u.id)) return;
        Audio.Analysis a = Audio.analyse(data, 0);
        try {
            timing(a, 250 + 90.0 * phonemes.size(), st.feature(u, "cloud_per_clip_seconds"));
            double timing = 100 * Math.exp(-1.5 * Math.abs(Math.log(a.durationMs() / (250 + 90.0 * phonemes.size()))));
            double base = clamp(0.4 * timing + 60 * Math.min(1, a.speechRatio() * 1.5));
            List<JsonObject> scores = phonemeScores(a, phonemes, 0, 1, base, false);
            double accuracy = scores.stream().mapToDouble(x -> x.get("score").getAsDouble()).average().orElse(base);
            row.status = "completed";
            row.engine = "local";
            row.score = s.obj("accuracy", round1(accuracy), "confidence", round1(a.speechRatio() * 100) / 100, "phoneme_scores", scores, "engine", "local");
            JsonObject payload = row.score.deepCopy();
            payload.addProperty("request_id", row.id);
            st.emit(u.id, "word.scoring.completed", payload);
        } catch (Reject e) {
            row.status = "rejected";
            row.error_code = e.getMessage();
            st.emit(u.id, "word.scoring.rejected", s.obj("request_id", row.id, "error_code", e.getMessage()));
        }
    }

    // ---- the model manifest: files found in modelDir, hashed once ----
    private JsonObject modelManifest(String base) {
        if (model == null) {
            try (Stream<Path> files = Files.isDirectory(modelDir) ? Files.list(modelDir) : Stream.empty()) {
                Path onnx = files.filter(p -> p.toString().endsWith(".onnx")).sorted().findFirst().orElse(null);
                if (onnx == null || !Files.exists(modelDir.resolve("vocab.json"))) return null;
                byte[] bytes = Files.readAllBytes(onnx);
                String sha = Store.hex(Store.sha256(bytes));
                model = s.obj("model_id", MODEL_ID, "version", "stub-" + sha.substring(0, 12), "size_bytes", bytes.length,
                    "package_name", onnx.getFileName().toString(), "sha256", sha, "weights", "int8mix", "input_name", "input_values",
                    "output_name", "logits", "normalize", true, "max_seconds", 30);
                Path meta = modelDir.resolve("meta.json");
                if (Files.exists(meta)) JsonParser.parseString(Files.readString(meta)).getAsJsonObject().entrySet().forEach(e -> model.add(e.getKey(), e.getValue()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonObject m = model.deepCopy();
        String name = m.get("package_name").getAsString();
        m.addProperty("vocab_url", base + "phoneme/android/files/vocab.json");
        m.addProperty("weights_url", base + "phoneme/android/files/" + name);
        m.add("files", s.gson.toJsonTree(List.of(s.obj("path", name, "url", base + "phoneme/android/files/" + name,
            "size_bytes", m.get("size_bytes").getAsLong(), "sha256", m.get("sha256").getAsString()))));
        return m;
    }
}
