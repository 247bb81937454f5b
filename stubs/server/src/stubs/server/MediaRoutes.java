// Stand-in for the app's backend, written from the app's callers, for tests and local runs.
// discovery (feeds, search, favourites, likes) and media (sources, uploads, library, segments, playback, history,
// transcription actions, requests, reports). Transcription is a plain stand-in: it times the media's own words
// (title, author, link or file name) into segments, moving the status along and sending the session events.
package stubs.server;

import static stubs.server.StubServer.error;

import com.google.gson.JsonObject;
import java.net.URI;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class MediaRoutes {
    private static final String D = "discovery/v2/api/", M = "media/v2/api/";
    private static final Set<String> PLAYABLE = Set.of("ready", "play_only", "no_transcript"),
        PROCESSING = Set.of("waiting", "uploading", "downloading", "extracting", "transcribing");
    private final StubServer s;
    private final Store st;

    MediaRoutes(StubServer s) { this.s = s; this.st = s.store; }

    void register() {
        // discovery
        s.route("GET", D + "me/continue", r -> s.list(continueItems(r)));
        s.route("GET", D + "me/recommended", r -> s.list(recommended(r)));
        s.route("GET", D + "discover/trending", r -> {
            List<Store.Media> items = filter(catalogue(), null, r.qs("level"), r.qs("category"), List.of(), List.of());
            items.sort(Comparator.comparingLong((Store.Media m) -> -(practiced(m, 7) * 20L + practiced(m, 0) + m.like_count)));
            List<JsonObject> out = new ArrayList<>();
            for (Store.Media m : items.subList(0, Math.min(items.size(), r.qi("limit", 10))))
                out.add(s.obj("media", view(r, m), "rank", out.size() + 1, "practiced_total", practiced(m, 0), "practiced_7d", practiced(m, 7)));
            return s.list(out);
        });
        s.route("GET", D + "discover/categories", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : st.categories) {
                JsonObject o = c.deepCopy();
                o.addProperty("item_count", catalogue().stream().filter(m -> m.category.equals(c.get("category").getAsString())).count());
                out.add(o);
            }
            return s.list(out);
        });
        s.route("GET", D + "discover/tags", r -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Store.Media m : catalogue()) for (String t : m.tags) counts.merge(t, 1, Integer::sum);
            return s.list(counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .limit(r.qi("limit", 12)).map(e -> s.obj("slug", e.getKey(), "label", label(e.getKey()), "usage_count", e.getValue()))
                .collect(Collectors.toList()));
        });
        s.route("GET", D + "discover/search", this::search);
        s.route("GET", D + "me/favorites", this::favorites);
        s.route("POST", D + "me/favorites/{id}", r -> { r.user().favorites.putIfAbsent(visible(r).id, Store.now()); return null; });
        s.route("DELETE", D + "me/favorites/{id}", r -> { r.user().favorites.remove(visible(r).id); return null; });
        s.route("POST", D + "media/{id}/like", r -> {
            Store.Media m = visible(r);
            if (m.likes.add(r.user().id)) m.like_count++;
            return null;
        });
        s.route("DELETE", D + "media/{id}/like", r -> {
            Store.Media m = visible(r);
            if (m.likes.remove(r.user().id)) m.like_count--;
            return null;
        });

        // sources and uploads
        s.route("POST", M + "sources/preview", r -> preview(link(r.need("url"))));
        s.route("POST", M + "sources", this::createSource);
        s.route("POST", M + "sources/upload", this::presignUpload);
        s.route("POST", M + "sources/upload/{sourceId}/thumbnail-url", r -> {
            Store.Media m = bySource(r);
            if (!r.need("content_type").startsWith("image/")) throw error(400, "unsupported_media_type", "thumbnails are images");
            st.presigned.put("thumb-" + m.id, r.need("content_type"));
            return s.obj("thumbnail_upload_url", r.base() + "upload/thumb-" + m.id);
        });
        s.route("POST", M + "sources/upload/{sourceId}/complete", this::completeUpload);

        // library
        s.route("GET", M + "media", this::library);
        s.route("GET", M + "media/{id}", r -> view(r, visible(r)));
        s.route("DELETE", M + "media/{id}", r -> {
            Store.Media m = visible(r);
            if (!r.user().id.equals(m.owner) || m.is_public) throw error(403, "not_deletable", "only your own private media can be deleted");
            st.media.remove(m.id);
            m.segments.forEach(x -> st.segments.remove(x.id));
            if (m.upload_key != null) st.blobs.remove(m.upload_key);
            st.blobs.remove("thumb-" + m.id);
            return null;
        });
        s.route("GET", M + "media/{id}/segments", r -> {
            Store.Media m = visible(r);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Segment seg : m.segments) {
                JsonObject o = s.gson.toJsonTree(seg).getAsJsonObject();
                List<Store.Attempt> mine = st.attemptsOf(r.user()).stream().filter(a -> seg.id.equals(a.segment_id)).collect(Collectors.toList());
                mine.stream().filter(a -> a.overall != null).mapToDouble(a -> a.overall).max()
                    .ifPresent(best -> o.addProperty("best_score", (int) Math.round(best)));
                o.addProperty("attempt_count", mine.size());
                out.add(o);
            }
            return s.list(out);
        });
        s.route("GET", M + "media/{id}/segments-preview", r -> {
            Store.Media m = visible(r);
            return s.obj("segments", m.segments.stream().limit(r.qi("limit", 3))
                .map(x -> s.obj("text", x.text, "start_ms", x.start_ms, "end_ms", x.end_ms)).collect(Collectors.toList()), "total", m.segments.size());
        });
        s.route("GET", M + "media/{id}/segments-words", r -> {
            Store.Media m = visible(r);
            int from = r.qi("from_idx", 0);
            return s.list(m.segments.stream().filter(x -> x.idx >= from).limit(r.qi("limit", 50))
                .map(x -> s.obj("id", x.id, "idx", x.idx, "words_json", x.words)).collect(Collectors.toList()));
        });
        s.route("GET", M + "media/{id}/history", r -> {
            Store.Media m = visible(r);
            List<JsonObject> out = new ArrayList<>();
            for (Store.Segment seg : m.segments) {
                List<Store.Attempt> mine = st.attemptsOf(r.user()).stream().filter(a -> seg.id.equals(a.segment_id)).collect(Collectors.toList());
                if (!mine.isEmpty()) out.add(s.obj("segment_id", seg.id, "idx", seg.idx, "text", seg.text, "attempts", mine));
            }
            return s.list(out);
        });
        s.route("GET", M + "media/{id}/playback", r -> {
            Store.Media m = visible(r);
            if (!PLAYABLE.contains(m.status)) throw error(409, "media_not_ready", "the media is " + m.status);
            String token = st.id("play");
            st.playTokens.put(token, m.id);
            r.user().played.remove(m.id);
            r.user().played.put(m.id, Store.now());
            r.setHeader("Set-Cookie", "se_play=" + token + "; Path=/play/" + m.id + "; Max-Age=21600; HttpOnly");
            return s.obj("manifest_url", r.base() + "play/" + m.id + "/index.m3u8", "expires_at", Instant.now().plus(6, ChronoUnit.HOURS).toString());
        });
        s.route("GET", "play/{id}/{file}", this::playFile);
        s.route("GET", "thumbs/{file}", r -> {
            Store.Blob b = st.blobs.get("thumb-" + r.p("file").replaceFirst("\\.png$", ""));
            return b != null ? new StubServer.Raw(200, b.contentType, b.bytes) : new StubServer.Raw(200, "image/png", Store.resource("thumb.png"));
        });

        // transcription
        s.route("GET", M + "transcription/languages", r -> s.list(st.languages));
        s.route("POST", M + "media/{id}/transcribe", r -> {
            Store.Media m = own(r);
            idle(m);
            m.language = r.need("language");
            transcribe(m);
            return null;
        });
        s.route("POST", M + "media/{id}/transcription/skip", r -> {
            Store.Media m = own(r);
            if (!m.status.equals("transcribing") && !m.status.equals("waiting")) throw error(409, "nothing_to_skip", "the media is " + m.status);
            m.gen++;
            finish(m, "no_transcript");
            return null;
        });
        s.route("POST", M + "media/{id}/transcription/reset", r -> {
            Store.Media m = own(r);
            idle(m);
            m.segments.forEach(x -> st.segments.remove(x.id));
            m.segments.clear();
            finish(m, "no_transcript");
            return null;
        });
        s.route("POST", M + "media/{id}/transcription/retry", r -> {
            Store.Media m = own(r);
            if (!m.status.equals("failed")) throw error(409, "not_failed", "the media is " + m.status);
            transcribe(m);
            return null;
        });
        s.route("POST", M + "media/{id}/retry-download", r -> {
            Store.Media m = own(r);
            idle(m);
            if (m.source_url == null) throw error(409, "not_a_download", "the media was uploaded");
            if (r.str("language") != null) m.language = r.str("language");
            download(m, true);
            return null;
        });

        // requests and reports
        s.route("POST", M + "media-requests", r -> {
            URI u = link(r.need("url"));
            JsonObject o = s.obj("id", st.id("mrq"), "url", u.toString(), "title", r.str("title"), "platform", platform(u),
                "status", "pending", "created_at", Store.now(), "_user", r.user().id);
            st.mediaRequests.add(0, o);
            return AccountRoutes.strip(o);
        });
        s.route("GET", M + "me/media-requests", r -> {
            List<JsonObject> mine = st.mediaRequests.stream().filter(o -> o.get("_user").getAsString().equals(r.user().id))
                .limit(r.qi("size", 100)).collect(Collectors.toList());
            return s.list(AccountRoutes.strip(mine));
        });
        s.route("POST", M + "reports", r -> {
            String table = r.need("target_table"), target = r.need("target_id"), reason = r.need("reason");
            boolean exists = table.equals("media_items") ? st.media.containsKey(target) : table.equals("segments") && st.segments.containsKey(target);
            if (!exists) throw error(404, "target_not_found", table + "/" + target);
            if (!Set.of("inappropriate", "copyright", "spam", "broken", "other").contains(reason)) throw error(400, "invalid_reason", reason);
            JsonObject o = s.obj("id", st.id("rep"), "created_at", Store.now(), "_user", r.user().id, "_target", table + "/" + target,
                "_reason", reason, "_body", r.str("body"));
            st.reports.add(o);
            return AccountRoutes.strip(o);
        });
    }

    // ---- views ----
    JsonObject view(Req r, Store.Media m) {
        JsonObject o = s.gson.toJsonTree(m).getAsJsonObject();
        o.addProperty("thumbnail", r.base() + "thumbs/" + m.id + ".png");
        o.addProperty("scope", m.owner != null ? "private" : r.user != null && r.user.favorites.containsKey(m.id) ? "favorite" : null);
        if (r.user != null) {
            String fav = r.user.favorites.get(m.id);
            if (fav != null) o.addProperty("favorited_at", fav);
            o.addProperty("liked_by_me", m.likes.contains(r.user.id));
            o.addProperty("progress", progress(r.user, m));
        }
        return o;
    }

    private double progress(Store.User u, Store.Media m) {
        if (m.segments.isEmpty()) return 0;
        long done = st.attemptsOf(u).stream().filter(a -> m.id.equals(a.media_id)).map(a -> a.segment_id).distinct().count();
        return Math.min(1.0, done / (double) m.segments.size());
    }

    private Store.Media visible(Req r) {
        Store.Media m = st.media.get(r.p("id"));
        if (m == null || !(m.is_public || (r.user != null && r.user.id.equals(m.owner)))) throw error(404, "media_not_found", r.p("id"));
        return m;
    }
    private Store.Media own(Req r) {
        Store.Media m = visible(r);
        if (!r.user().id.equals(m.owner)) throw error(403, "not_owner", "only the owner can change this media");
        return m;
    }
    private Store.Media bySource(Req r) {
        return st.media.values().stream().filter(m -> r.p("sourceId").equals(m.source_id) && r.user().id.equals(m.owner)).findFirst()
            .orElseThrow(() -> error(404, "source_not_found", r.p("sourceId")));
    }
    private static void idle(Store.Media m) {
        if (PROCESSING.contains(m.status)) throw error(409, "media_busy", "the media is " + m.status);
    }

    private List<Store.Media> catalogue() {
        return st.media.values().stream().filter(m -> m.is_public && PLAYABLE.contains(m.status)).collect(Collectors.toList());
    }

    /** Attempts on the media by everyone, plus the seed's count; days = 0 counts all time. */
    private int practiced(Store.Media m, int days) {
        long since = days == 0 ? 0 : System.currentTimeMillis() - days * 86_400_000L;
        // The weekly count for the seeded part is not measured. It is taken as a thirtieth of the
        // seeded all-time count, so a seed of 300 adds 10 to the 7-day figure.
        int seed = days == 0 ? m.practiced_total : m.practiced_total / 30;
        return seed + (int) st.attempts.stream().filter(a -> m.id.equals(a.media_id) && a.at_ms >= since).count();
    }

    private static String label(String slug) {
        String t = slug.replace('-', ' ');
        return t.isEmpty() ? t : Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }

    // ---- discovery ----
    private List<JsonObject> continueItems(Req r) {
        Store.User u = r.user();
        Map<String, String> last = new LinkedHashMap<>(u.played);
        for (Store.Attempt a : st.attemptsOf(u)) { last.remove(a.media_id); last.put(a.media_id, a.scored_at); }
        List<String> ids = new ArrayList<>(last.keySet());
        java.util.Collections.reverse(ids);
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            Store.Media m = st.media.get(id);
            if (m == null || progress(u, m) >= 1.0 || out.size() >= r.qi("limit", 5)) continue;
            int lastIdx = st.attemptsOf(u).stream().filter(a -> id.equals(a.media_id) && a.segment_id != null)
                .mapToInt(a -> st.segments.containsKey(a.segment_id) ? st.segments.get(a.segment_id).idx : 0).max().orElse(0);
            int lastEnd = m.segments.isEmpty() ? 0 : m.segments.get(Math.min(lastIdx, m.segments.size() - 1)).end_ms;
            out.add(s.obj("media", view(r, m), "last_segment_idx", lastIdx, "progress_pct", (int) Math.round(progress(u, m) * 100),
                "remaining_ms", Math.max(0, m.duration_ms - lastEnd), "last_played_at", last.get(id)));
        }
        return out;
    }

    private List<JsonObject> recommended(Req r) {
        Store.User u = r.user();
        Store.Prefs p = u.prefs;
        List<String> topics = p.topics == null ? List.of() : p.topics;
        Set<String> practiced = st.attemptsOf(u).stream().map(a -> a.media_id).collect(Collectors.toSet());
        List<Object[]> scored = new ArrayList<>();
        for (Store.Media m : catalogue()) {
            if (practiced.contains(m.id)) continue;
            String topic = topics.stream().filter(t -> t.equalsIgnoreCase(m.category) || m.tags.contains(t)).findFirst().orElse(null);
            boolean level = m.level != null && m.level.equalsIgnoreCase(p.cefr_level);
            boolean lang = m.language != null && m.language.equalsIgnoreCase(u.language);
            int score = (topic != null ? 4 : 0) + (level ? 3 : 0) + (lang ? 2 : 0);
            String reason = topic != null ? "Because you like " + label(topic).toLowerCase(Locale.ROOT) : level ? "Matches your level " + m.level
                : lang ? "In your language" : "Popular with learners";
            scored.add(new Object[] {score * 100_000 + practiced(m, 7), m, reason});
        }
        scored.sort(Comparator.comparingInt((Object[] x) -> -(Integer) x[0]));
        return scored.stream().limit(r.qi("limit", 10)).map(x -> s.obj("media", view(r, (Store.Media) x[1]), "reason", x[2]))
            .collect(Collectors.toList());
    }

    private List<Store.Media> filter(List<Store.Media> in, String q, List<String> levels, List<String> categories, List<String> tags, List<String> platforms) {
        List<String> terms = q == null ? List.of() : Arrays.asList(q.toLowerCase(Locale.ROOT).trim().split("\\s+"));
        return in.stream()
            .filter(m -> levels.isEmpty() || levels.stream().anyMatch(l -> l.equalsIgnoreCase(m.level)))
            .filter(m -> categories.isEmpty() || categories.contains(m.category))
            .filter(m -> tags.isEmpty() || m.tags.stream().anyMatch(tags::contains))
            .filter(m -> platforms.isEmpty() || platforms.contains(m.platform))
            .filter(m -> terms.stream().allMatch(t -> haystack(m).contains(t)))
            .collect(Collectors.toCollection(ArrayList::new));
    }
    private static String haystack(Store.Media m) {
        return (m.title + " " + m.author + " " + m.category + " " + String.join(" ", m.tags) + " "
            + m.segments.stream().map(x -> x.text).collect(Collectors.joining(" "))).toLowerCase(Locale.ROOT);
    }

    private Object search(Req r) {
        String q = r.q("q");
        List<Store.Media> items = filter(catalogue(), q, r.qs("level"), r.qs("category"), r.qs("tag"), r.qs("platform"));
        String sort = r.q("sort") != null ? r.q("sort") : q != null ? "relevance" : "newest";
        Comparator<Store.Media> newest = Comparator.comparing((Store.Media m) -> m.created_at == null ? "" : m.created_at).reversed();
        Comparator<Store.Media> popular = Comparator.comparingInt((Store.Media m) -> -(m.like_count + practiced(m, 0)));
        switch (sort) {
            case "newest" -> items.sort(newest);
            case "popular" -> items.sort(popular);
            case "relevance" -> {
                String t = q == null ? "" : q.toLowerCase(Locale.ROOT);
                items.sort(Comparator.comparingInt((Store.Media m) -> -((m.title.toLowerCase(Locale.ROOT).contains(t) ? 3 : 0)
                    + (m.tags.stream().anyMatch(x -> x.contains(t)) ? 2 : 0))).thenComparing(popular));
            }
            default -> throw error(400, "invalid_sort", sort);
        }
        return s.page(items.stream().map(m -> view(r, m)).collect(Collectors.toList()), r.qi("pageNumber", 0), r.qi("pageSize", 20));
    }

    private Object favorites(Req r) {
        Store.User u = r.user();
        List<Store.Media> items = new ArrayList<>();
        for (String id : u.favorites.keySet()) if (st.media.containsKey(id)) items.add(st.media.get(id));
        items = filter(items, r.q("q"), opt(r.q("level")), opt(r.q("category")), opt(r.q("tag")), List.of());
        String sort = r.q("sort") == null ? "recent" : r.q("sort");
        Comparator<Store.Media> byDate = Comparator.comparing((Store.Media m) -> u.favorites.get(m.id));
        items.sort(switch (sort) {
            case "oldest" -> byDate;
            case "title" -> Comparator.comparing((Store.Media m) -> m.title.toLowerCase(Locale.ROOT));
            default -> byDate.reversed();
        });
        return s.page(items.stream().map(m -> view(r, m)).collect(Collectors.toList()), r.qi("pageNumber", 0), r.qi("pageSize", 20));
    }
    private static List<String> opt(String v) { return v == null ? List.of() : List.of(v); }

    private Object library(Req r) {
        Store.User u = r.user();
        String status = r.q("status");
        List<Store.Media> items = st.media.values().stream().filter(m -> u.id.equals(m.owner))
            .sorted(Comparator.comparing((Store.Media m) -> m.created_at).reversed()).collect(Collectors.toCollection(ArrayList::new));
        List<String> favs = new ArrayList<>(u.favorites.keySet());
        java.util.Collections.reverse(favs);
        for (String id : favs) if (st.media.containsKey(id) && !items.contains(st.media.get(id))) items.add(st.media.get(id));
        if (status != null) items.removeIf(m -> !(switch (status) {
            // an item without a transcript waits under processing, where the app offers to transcribe it
            case "processing" -> PROCESSING.contains(m.status) || m.status.equals("no_transcript");
            case "ready" -> PLAYABLE.contains(m.status) && !m.status.equals("no_transcript");
            case "playable" -> PLAYABLE.contains(m.status);
            case "failed" -> m.status.equals("failed") || m.status.equals("taken_down");
            default -> m.status.equals(status);
        }));
        return s.page(items.stream().map(m -> view(r, m)).collect(Collectors.toList()), r.qi("pageNumber", 0), r.qi("pageSize", 20));
    }

    // ---- sources ----
    private static URI link(String url) {
        try {
            URI u = new URI(url.trim());
            if (u.getScheme() == null || !u.getScheme().matches("https?") || u.getHost() == null) throw new IllegalArgumentException();
            return u;
        } catch (Exception e) {
            throw error(400, "invalid_url", "an http(s) link is needed");
        }
    }
    private static String platform(URI u) {
        String h = u.getHost().toLowerCase(Locale.ROOT);
        return h.contains("youtu") ? "youtube" : h.contains("vimeo") ? "vimeo" : h.contains("soundcloud") ? "soundcloud"
            : h.contains("spotify") || h.contains("podcast") ? "podcast" : "web";
    }
    private static boolean hasVideo(URI u) { String p = platform(u); return p.equals("youtube") || p.equals("vimeo"); }
    /** A title from the link's own words: the last path part, else the host and the query's value. */
    private static String titleOf(URI u) {
        String path = u.getPath() == null ? "" : u.getPath().replaceAll("/+$", "");
        String slug = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.[a-z0-9]{2,4}$", "");
        if (!slug.matches(".*[A-Za-z]{3,}.*") || slug.equals("watch")) slug = u.getHost().replaceFirst("^www\\.", "").replaceAll("\\..*", "") + " " + (u.getQuery() == null ? slug : u.getQuery().replaceAll(".*=", ""));
        String t = slug.replaceAll("[-_+.]+", " ").trim();
        return Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }
    /**
     * The length is not read from the linked media but derived from the link's hash. floorMod
     * keeps it between 30 and 299 seconds, and the same link always gets the same length.
     */
    private static int durationOf(URI u) { return 30_000 + Math.floorMod(u.toString().hashCode(), 270) * 1000; }

    private JsonObject preview(URI u) {
        boolean video = hasVideo(u);
        // The offered formats are a fixed list and are not read from the link. There are two MP4
        // video formats for YouTube or Vimeo hosts, and every link gets the one m4a audio format.
        List<JsonObject> formats = new ArrayList<>();
        if (video) {
            formats.add(s.obj("format_id", "18", "ext", "mp4", "resolution", "640x360", "vcodec", "avc1", "acodec", "mp4a", "format_note", "360p"));
            formats.add(s.obj("format_id", "22", "ext", "mp4", "resolution", "1280x720", "vcodec", "avc1", "acodec", "mp4a", "format_note", "720p"));
        }
        formats.add(s.obj("format_id", "140", "ext", "m4a", "acodec", "mp4a", "format_note", "audio only"));
        String q = u.getQuery() == null ? "" : u.getQuery();
        return s.obj("title", titleOf(u), "author", u.getHost().replaceFirst("^www\\.", ""), "thumbnail", null, "duration_ms", durationOf(u),
            "platform", platform(u), "has_video", video, "is_playlist", q.contains("list=") || u.getPath().contains("playlist"), "formats", formats);
    }

    private Object createSource(Req r) {
        Store.User u = r.user();
        URI link = link(r.need("url"));
        String preset = r.str("quality_preset");
        long week = st.media.values().stream().filter(m -> u.id.equals(m.owner) && m.source_url != null
            && Instant.parse(m.created_at).isAfter(Instant.now().minus(7, ChronoUnit.DAYS))).count();
        if (week >= st.feature(u, "source_per_week")) throw error(403, "weekly_source_limit_reached", "weekly limit of your plan");
        boolean wantsVideo = preset != null && !preset.equalsIgnoreCase("audio");
        if (wantsVideo && preset.contains("1080") && !st.tier(u).startsWith("platinum")) throw error(403, "high_resolution_requires_platinum", preset);
        if (wantsVideo && !Store.features(st.tier(u)).get("allow_video_upload").getAsBoolean()) throw error(403, "video_downloads_require_gold", preset);
        Store.Media m = newMedia(u, titleOf(link), link.getHost().replaceFirst("^www\\.", ""), platform(link), wantsVideo && hasVideo(link) ? "video" : "audio");
        m.source_url = link.toString();
        m.quality_preset = preset;
        m.language = r.str("language");
        m.duration_ms = durationOf(link);
        download(m, !Boolean.TRUE.equals(r.bool("skip_transcription")));
        return s.obj("source_id", m.source_id, "media_id", m.id, "status", m.status, "platform", m.platform, "created_at", m.created_at);
    }

    private Object presignUpload(Req r) {
        Store.User u = r.user();
        String name = r.need("filename"), type = r.need("content_type");
        long size = r.num("size_bytes") == null ? 0 : r.num("size_bytes");
        if (size > st.feature(u, "upload_per_file_bytes")) throw error(403, "tier_file_size_limit", "the file is larger than your plan allows");
        if (type.startsWith("video/") && !Store.features(st.tier(u)).get("allow_video_upload").getAsBoolean())
            throw error(403, "video_uploads_require_gold", "video uploads need Gold");
        if (st.storageUsed(u) + size > st.feature(u, "total_storage_bytes")) throw error(403, "tier_total_storage_limit", "storage full");
        if (st.media.values().stream().filter(m -> u.id.equals(m.owner)).count() >= st.feature(u, "private_media_size"))
            throw error(403, "library_full", "your library is full");
        String title = name.replaceAll("\\.[A-Za-z0-9]{1,5}$", "").replaceAll("[-_]+", " ").trim();
        Store.Media m = newMedia(u, title.isEmpty() ? name : title, u.display_name, "upload", type.startsWith("video/") ? "video" : "audio");
        m.status = "uploading";
        m.upload_key = "src-" + m.source_id;
        st.presigned.put(m.upload_key, type);
        return s.obj("source_id", m.source_id, "upload_url", r.base() + "upload/" + m.upload_key);
    }

    private Object completeUpload(Req r) {
        Store.Media m = bySource(r);
        Store.Blob blob = st.blobs.get(m.upload_key);
        if (blob == null) throw error(409, "upload_missing", "nothing was uploaded to the presigned URL");
        String sha = r.need("sha256");
        byte[] digest = Store.sha256(blob.bytes);
        if (!sha.equalsIgnoreCase(Store.hex(digest)) && !sha.equals(java.util.Base64.getEncoder().encodeToString(digest)))
            throw error(400, "checksum_mismatch", "sha256 differs from the uploaded file");
        if (!m.status.equals("uploading")) throw error(409, "already_completed", "the upload is " + m.status);
        if (r.str("title") != null && !r.str("title").isBlank()) m.title = r.str("title").trim();
        m.language = r.str("language");
        Audio.Analysis a = Audio.analyse(blob.bytes, 0);
        // Only a PCM WAV upload gets a measured length. Any other upload, such as the recorder's
        // AAC, gets a length of one millisecond per 16 bytes (about 128 kbit/s), with a floor of
        // one second. For example, 480,000 bytes gives 30,000 ms.
        m.duration_ms = (int) (a.pcm() ? a.durationMs() : Math.max(1000, blob.bytes.length / 16));
        m.status = "waiting";
        st.emit(m.owner, "upload.completed", s.obj("media_id", m.id, "source_id", m.source_id));
        if (Boolean.FALSE.equals(r.bool("auto_transcribe"))) finish(m, "no_transcript");
        else transcribe(m);
        return s.obj("source_id", m.source_id, "media_id", m.id, "status", m.status, "title", m.title);
    }

    private Store.Media newMedia(Store.User u, String title, String author, String platform, String type) {
        Store.Media m = new Store.Media();
        m.id = st.id("med");
        m.source_id = st.id("src");
        m.owner = u.id;
        m.title = title;
        m.author = author;
        m.platform = platform;
        m.media_type = type;
        m.status = "waiting";
        m.created_at = Store.now();
        st.media.put(m.id, m);
        return m;
    }

    // ---- the transcription stand-in ----
    private void status(Store.Media m, String status, Integer percent, String stage) {
        m.status = status;
        m.pipeline = s.obj("phase", status, "progress", percent == null ? null : percent / 100.0, "stage", stage);
    }
    private void finish(Store.Media m, String status) {
        m.status = status;
        m.pipeline = null;
    }
    private Runnable step(Store.Media m, int gen, Runnable r) { return () -> { if (m.gen == gen && st.media.get(m.id) == m) r.run(); }; }

    private void download(Store.Media m, boolean thenTranscribe) {
        int gen = ++m.gen;
        s.later(
            step(m, gen, () -> {
                status(m, "downloading", 40, "downloading");
                st.emit(m.owner, "download.progress", s.obj("media_id", m.id, "stage", "downloading", "percent", 40));
            }),
            step(m, gen, () -> {
                status(m, "extracting", 90, "packaging");
                st.emit(m.owner, "download.progress", s.obj("media_id", m.id, "stage", "packaging", "percent", 90));
            }),
            step(m, gen, () -> {
                st.emit(m.owner, "download.completed", s.obj("media_id", m.id));
                if (thenTranscribe) transcribe(m);
                else finish(m, "no_transcript");
            }));
    }

    private void transcribe(Store.Media m) {
        int gen = ++m.gen;
        status(m, "transcribing", 0, "queued");
        st.emit(m.owner, "transcription.queued", s.obj("media_id", m.id));
        s.later(
            step(m, gen, () -> {
                status(m, "transcribing", 50, "transcribe");
                st.emit(m.owner, "transcription.progress", s.obj("media_id", m.id, "stage", "transcribe", "percent", 50));
            }),
            step(m, gen, () -> {
                makeSegments(m);
                finish(m, "ready");
                st.emit(m.owner, "transcription.completed", s.obj("media_id", m.id, "segment_count", m.segments.size()));
            }));
    }

    /** Times the media's own words (its title, then the link's path words it lacks) over its length, six to a segment. */
    private void makeSegments(Store.Media m) {
        m.segments.forEach(x -> st.segments.remove(x.id));
        m.segments.clear();
        String path = m.source_url == null ? "" : URI.create(m.source_url).getPath();
        List<String> words = new ArrayList<>();
        for (String w : (m.title + " " + path).split("[^\\p{L}\\p{N}']+"))
            if (!w.isEmpty() && words.stream().noneMatch(w::equalsIgnoreCase)) words.add(w);
        if (words.isEmpty()) words.add(m.id.replaceAll("\\W", ""));
        int chunks = (words.size() + 5) / 6;
        if (m.duration_ms <= 0) m.duration_ms = words.size() * 450 + 1000;
        double slot = (double) m.duration_ms / chunks;
        for (int c = 0; c < chunks; c++) {
            List<String> part = words.subList(c * 6, Math.min(words.size(), c * 6 + 6));
            double weights = part.stream().mapToDouble(w -> w.length() + 2).sum(), t = c * slot + Math.min(400, slot * 0.05);
            Store.Segment seg = new Store.Segment();
            for (String w : part) {
                double share = Math.min(slot * 0.9 * (w.length() + 2) / weights, 300 + 90 * w.length());
                Store.Word word = new Store.Word();
                word.text = w;
                word.start_ms = (int) t;
                word.end_ms = (int) (t + share * 0.85);
                seg.words.add(word);
                t += share;
            }
            seg.text = String.join(" ", part);
            seg.start_ms = seg.words.get(0).start_ms;
            seg.end_ms = seg.words.get(seg.words.size() - 1).end_ms;
            st.addSegment(m, seg);
        }
    }

    // ---- playback files: an HLS playlist of generated silent AAC segments ----
    private Object playFile(Req r) {
        Store.Media m = st.media.get(r.p("id"));
        String token = r.cookie("se_play");
        if (m == null || token == null || !m.id.equals(st.playTokens.get(token))) throw error(403, "playback_forbidden", "no se_play cookie for this media");
        int n = Math.max(1, (m.duration_ms + 9_999) / 10_000);
        if (r.p("file").equals("index.m3u8")) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int i = 0; i < n; i++) sb.append(String.format(Locale.ROOT, "#EXTINF:%.3f,\nseg%d.aac\n", Math.min(10_000, m.duration_ms - i * 10_000) / 1000.0, i));
            return new StubServer.Raw(200, "application/vnd.apple.mpegurl", sb.append("#EXT-X-ENDLIST\n").toString().getBytes());
        }
        int i;
        try { i = Integer.parseInt(r.p("file").replaceAll("^seg(\\d+)\\.aac$", "$1")); } catch (NumberFormatException e) { i = -1; }
        if (i < 0 || i >= n) throw error(404, "not_found", r.p("file"));
        return new StubServer.Raw(200, "audio/aac", Audio.silentAdts(i * 10_000L, Math.min(10_000, m.duration_ms - i * 10_000)));
    }
}
