// Stand-in for the app's backend, written from the app's callers, for tests and local runs.
// identity, account, progress (streak, challenge, reports, achievements), billing, referrals, feedback, analytics,
// the region policy and the presigned uploads. Google's two sides are plain stand-ins: an ID token is read, not
// checked against Google; a purchase token names its plan (e.g. "test-gold", "platinum", "silver"; default gold).
package stubs.server;

import static stubs.server.StubServer.error;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

final class AccountRoutes {
    private static final String ID = "identity/v2/public/api/auth/", ME = "account/v2/api/me", BILL = "billing/v2/api/me/";
    private static final Set<String> FEEDBACK = Set.of("bug", "feature_request", "billing", "account_issue", "pronunciation_quality", "other");
    private final StubServer s;
    private final Store st;

    AccountRoutes(StubServer s) { this.s = s; this.st = s.store; }

    void register() {
        // identity
        s.route("POST", ID + "signup", this::signup);
        s.route("POST", ID + "login", r -> {
            Store.User u = st.byEmail(r.need("email"));
            if (u == null || u.password_hash == null || !u.password_hash.equals(st.passwordHash(u.id, r.need("password"))))
                throw error(401, "invalid_credentials", "wrong email or password");
            u.deleted_at_ms = null;
            return st.tokens(u);
        });
        s.route("POST", ID + "oauth/google", this::google);
        s.route("POST", ID + "refresh", r -> {
            String userId = st.refreshTokens.remove(r.need("refresh"));
            Store.User u = userId == null ? null : st.users.get(userId);
            if (u == null) throw error(401, "invalid_refresh_token", "refresh token unknown, used or revoked");
            return st.tokens(u);
        });
        s.route("POST", ID + "password/reset/request", r -> {
            Store.User u = st.byEmail(r.need("email"));
            if (u != null) {
                u.reset_token = st.id("prt");
                System.out.println("[stub mail] password reset for " + u.email + ": token " + u.reset_token);
            }
            return null;
        });
        s.route("POST", "identity/v2/api/auth/email/verify/request", r -> { sendVerification(r.user()); return null; });
        s.route("POST", "identity/v2/api/auth/email/verify/confirm", r -> {
            Store.User u = r.user();
            if (u.verify_code == null || !u.verify_code.equals(r.need("code"))) throw error(400, "invalid_code", "the code does not match");
            u.verify_code = null;
            u.email_verified_at = Store.now();
            st.emit(u.id, "account.email_verified", s.obj("email_verified", true));
            return null;
        });

        // account
        s.route("GET", ME, r -> s.gson.toJsonTree(r.user()));
        s.route("PATCH", ME, r -> {
            Store.User u = r.user();
            if (r.str("display_name") != null) {
                if (r.str("display_name").isBlank()) throw error(400, "invalid_display_name", "display_name is blank");
                u.display_name = r.str("display_name").trim();
            }
            if (r.str("language") != null) u.language = r.str("language");
            if (r.str("country") != null) u.country = r.str("country").toUpperCase(Locale.ROOT);
            if (r.str("avatar_url") != null) u.avatar_url = r.str("avatar_url");
            return s.gson.toJsonTree(u);
        });
        s.route("DELETE", ME, r -> { st.scheduleDeletion(r.user()); return null; });
        s.route("POST", ME + "/onboarding", r -> {
            Store.User u = r.user();
            Store.Prefs p = u.prefs;
            u.language = r.need("language");
            p.cefr_level = r.need("level");
            p.daily_goal_mins = r.num("daily_goal_mins") == null ? 10 : r.num("daily_goal_mins").intValue();
            p.topics = new ArrayList<>();
            if (r.json().has("topics")) r.json().getAsJsonArray("topics").forEach(t -> p.topics.add(t.getAsString()));
            p.user_dialect = r.str("user_dialect");
            p.user_l1 = r.str("user_l1");
            p.l1_tolerance = r.bool("l1_tolerance");
            p.onboarded = true;
            return null;
        });
        s.route("GET", ME + "/preferences", r -> r.user().prefs);
        s.route("PATCH", ME + "/preferences", r -> {
            Store.User u = r.user();
            JsonObject merged = s.gson.toJsonTree(u.prefs).getAsJsonObject();
            r.json().entrySet().forEach(e -> { if (!e.getKey().equals("onboarded") && !e.getValue().isJsonNull()) merged.add(e.getKey(), e.getValue()); });
            u.prefs = s.gson.fromJson(merged, Store.Prefs.class);
            return u.prefs;
        });
        s.route("POST", ME + "/avatar/upload", r -> {
            String type = r.need("content_type");
            if (!type.startsWith("image/")) throw error(400, "unsupported_media_type", "avatars are images");
            if (r.num("size_bytes") != null && r.num("size_bytes") > 5L * 1024 * 1024) throw error(413, "avatar_too_large", "at most 5 MB");
            String key = st.id("avatar");
            st.presigned.put(key, type);
            return s.obj("upload_url", r.base() + "upload/" + key, "avatar_url", r.base() + "avatars/" + key);
        });
        s.route("GET", ME + "/sessions", r -> s.page(sessions(r.user()), 0, r.qi("pageSize", 10)));
        s.route("GET", ME + "/report/weekly", r -> s.list(report(r.user(), 7)));
        s.route("GET", ME + "/report/monthly", r -> s.list(report(r.user(), 30)));
        s.route("GET", ME + "/achievements", r -> s.list(achievements(r.user())));
        s.route("GET", "discovery/v2/api/me/streak", r -> streak(r.user()));
        s.route("GET", "discovery/v2/api/me/daily-challenge", r -> dailyChallenge(r.user()));
        s.route("POST", "account/v2/api/feedback", r -> feedback(r, r.user()));
        s.route("POST", "account/v2/public/api/feedback", r -> feedback(r, r.user));
        s.route("GET", ME + "/feedback", r -> s.list(mine(st.feedback, r.user())));
        s.route("POST", ME + "/notification-preferences/manage-link", r -> s.obj(
            "url", r.base() + "email-preferences?token=" + st.id("mlt"), "expires_at", Instant.now().plus(1, ChronoUnit.HOURS).toString()));
        s.route("GET", ME + "/platform-cookies", r -> s.list(r.user().cookies));

        // billing and referrals
        s.route("GET", BILL + "billing/summary", r -> summary(r.user(), r.q("product") == null ? "syrovio" : r.q("product")));
        s.route("GET", BILL + "billing/payments", r -> {
            List<JsonObject> mine = mine(st.payments, r.user());
            return s.list(mine.subList(0, Math.min(mine.size(), r.qi("limit", 50))));
        });
        s.route("POST", BILL + "billing/subscription/cancel", r -> { r.need("reason_code"); return setCancel(r.user(), true); });
        s.route("POST", BILL + "billing/subscription/uncancel", r -> setCancel(r.user(), false));
        s.route("POST", "billing/v2/api/billing/google/verify", this::verifyPurchase);
        s.route("GET", BILL + "referrals/code", r -> s.obj("code", r.user().referral_code, "share_url", r.base() + "r/" + r.user().referral_code));
        s.route("GET", BILL + "referrals", r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject ref : st.referrals) if (ref.get("_referrer").getAsString().equals(r.user().id)) mine.add(ref);
            long qualified = mine.stream().filter(x -> x.get("state").getAsString().equals("qualified")).count();
            return s.obj("referrals", strip(mine), "qualified_count", qualified, "cap", 10);
        });
        s.route("POST", BILL + "referrals/{rewardId}/claim", this::claim);

        // analytics, region policy
        s.route("POST", "analytics/v2/api/telemetry/events", r -> {
            JsonElement events = r.json().get("events");
            if (events == null || !events.isJsonArray()) throw error(400, "missing_field", "events is required");
            for (JsonElement e : events.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("_user", r.user().id);
                o.addProperty("_client", r.str("client"));
                st.telemetry.add(o);
            }
            return null;
        });
        s.route("POST", "analytics/v2/api/telemetry/referral-source", r -> {
            JsonObject o = r.json().deepCopy();
            r.need("source");
            o.addProperty("type", "referral_source");
            o.addProperty("_user", r.user().id);
            st.telemetry.add(o);
            return null;
        });
        s.route("GET", "analytics/v2/public/api/client-version/{platform}", r -> {
            String latest = st.latestVersion != null ? st.latestVersion : r.clientVersion() != null ? r.clientVersion() : "0.0.0";
            boolean behind = compareVersions(r.clientVersion(), latest) < 0;
            return s.obj("latest_version", latest, "minimal_version", st.minVersion != null ? st.minVersion : "0.0.0",
                "title", behind ? "Update available" : null, "message", behind ? "Version " + latest + " is out." : null);
        });
        s.route("GET", "region-policy", r -> s.obj("email_news_default_on", false, "email_promotions_default_on", false));

        // presigned object storage
        s.route("PUT", "upload/{key}", this::putObject);
        s.route("GET", "avatars/{key}", r -> {
            Store.Blob b = st.blobs.get(r.p("key"));
            if (b == null) throw error(404, "NoSuchKey", "no such avatar");
            return new StubServer.Raw(200, b.contentType, b.bytes);
        });
    }

    // ---- identity ----
    private Object signup(Req r) {
        String email = r.need("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error(400, "invalid_email", "not an email address");
        if (r.need("password").length() < 8) throw error(400, "weak_password", "at least 8 characters");
        if (st.byEmail(email) != null) throw error(409, "email_taken", "an account with this email exists");
        Store.User u = st.newUser(email, r.need("password"));
        joined(u, r);
        sendVerification(u);
        return st.tokens(u);
    }

    private Object google(Req r) {
        String[] parts = r.need("id_token").split("\\.");
        JsonObject claims;
        try {
            claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw error(401, "invalid_id_token", "not a JWT");
        }
        if (!claims.has("email")) throw error(401, "invalid_id_token", "the token names no email");
        Store.User u = st.byEmail(claims.get("email").getAsString());
        if (u == null) {
            u = st.newUser(claims.get("email").getAsString(), null);
            if (claims.has("name")) u.display_name = claims.get("name").getAsString();
            joined(u, r);
        }
        if (u.email_verified_at == null) u.email_verified_at = Store.now();
        u.deleted_at_ms = null;
        return st.tokens(u);
    }

    /** Consent and referral of a new account. */
    private void joined(Store.User u, Req r) {
        if (r.json().has("news_consent")) u.news_consent = r.json().getAsJsonObject("news_consent");
        String code = r.str("referral_code");
        Store.User referrer = code == null ? null : st.users.values().stream()
            .filter(x -> x.referral_code.equalsIgnoreCase(code.trim()) && x != u).findFirst().orElse(null);
        if (referrer == null) return;
        u.referred_by = referrer.id;
        st.referrals.add(s.obj("id", st.id("ref"), "referee_display_name", u.display_name, "state", "signup",
            "created_at", Store.now(), "_referrer", referrer.id, "_referee", u.id));
    }

    private void sendVerification(Store.User u) {
        u.verify_code = String.format("%06d", st.random.nextInt(1_000_000));
        System.out.println("[stub mail] verification code for " + u.email + ": " + u.verify_code);
    }

    // ---- progress ----
    private TreeSet<LocalDate> practiceDays(Store.User u) {
        return st.attemptsOf(u).stream().map(a -> Store.day(a.at_ms)).collect(Collectors.toCollection(TreeSet::new));
    }

    JsonObject streak(Store.User u) {
        TreeSet<LocalDate> days = practiceDays(u);
        LocalDate today = Store.day(System.currentTimeMillis());
        int longest = 0, run = 0;
        LocalDate prev = null;
        for (LocalDate d : days) {
            run = prev != null && prev.plusDays(1).equals(d) ? run + 1 : 1;
            longest = Math.max(longest, run);
            prev = d;
        }
        int current = prev != null && !prev.isBefore(today.minusDays(1)) ? run : 0;
        return s.obj("current_length_days", current, "longest_length_days", longest,
            "last_practice_date", prev == null ? null : prev.toString(), "today_practiced", days.contains(today));
    }

    private JsonObject dailyChallenge(Store.User u) {
        LocalDate today = Store.day(System.currentTimeMillis());
        int target = 5;
        Set<String> done = new java.util.HashSet<>();
        String completedAt = null;
        for (Store.Attempt a : st.attemptsOf(u)) {
            if (!Store.day(a.at_ms).equals(today) || a.segment_id == null) continue;
            done.add(a.segment_id);
            if (done.size() == target && completedAt == null) completedAt = a.scored_at;
        }
        return s.obj("type", "segments", "target", target, "progress", Math.min(done.size(), target), "completed_at", completedAt,
            "label", "Practise " + target + " sentences", "sub", done.size() + " of " + target + " today");
    }

    private List<JsonObject> sessions(Store.User u) {
        Map<String, List<Store.Attempt>> bySession = new LinkedHashMap<>();
        for (Store.Attempt a : st.attemptsOf(u)) bySession.computeIfAbsent(a.session_id, k -> new ArrayList<>()).add(a);
        List<JsonObject> out = new ArrayList<>();
        bySession.forEach((id, list) -> {
            Store.Media m = st.media.get(list.get(0).media_id);
            out.add(s.obj("id", id, "media_id", list.get(0).media_id, "media_title", m == null ? "" : m.title,
                "started_at", list.get(0).scored_at, "segments_attempted", list.stream().map(a -> a.segment_id).distinct().count(),
                "avg_score", average(list)));
        });
        out.sort(Comparator.comparing((JsonObject o) -> o.get("started_at").getAsString()).reversed());
        return out;
    }

    private List<JsonObject> report(Store.User u, int days) {
        LocalDate today = Store.day(System.currentTimeMillis());
        List<JsonObject> out = new ArrayList<>();
        for (int i = days - 1; i >= 0; i--) {
            LocalDate d = today.minusDays(i);
            List<Store.Attempt> list = st.attemptsOf(u).stream().filter(a -> Store.day(a.at_ms).equals(d)).collect(Collectors.toList());
            String name = d.getDayOfWeek().toString();
            out.add(s.obj("day", name.charAt(0) + name.substring(1).toLowerCase(Locale.ROOT), "date", d.toString(),
                "sessions", list.stream().map(a -> a.session_id).distinct().count(), "segments_attempted", list.size(), "avg_score", average(list)));
        }
        return out;
    }

    static Double average(List<Store.Attempt> list) {
        double avg = list.stream().filter(a -> a.overall != null).mapToDouble(a -> a.overall).average().orElse(Double.NaN);
        return Double.isNaN(avg) ? null : Math.round(avg * 10) / 10.0;
    }

    private List<JsonObject> achievements(Store.User u) {
        List<Store.Attempt> mine = st.attemptsOf(u);
        int longest = streak(u).get("longest_length_days").getAsInt();
        boolean sharp = mine.stream().anyMatch(a -> a.overall != null && a.overall >= 90);
        int cards = (int) st.cards.values().stream().filter(c -> u.id.equals(c.user_id)).count();
        Object[][] defs = {
            {"first_steps", "First steps", "Score your first sentence", "rocket", mine.size(), 1},
            {"sentences_10", "Getting into it", "Score 10 sentences", "target", mine.size(), 10},
            {"sentences_100", "Shadowing pro", "Score 100 sentences", "trophy", mine.size(), 100},
            {"streak_3", "On a roll", "Practise 3 days in a row", "fire", longest, 3},
            {"streak_7", "Week streak", "Practise 7 days in a row", "calendar", longest, 7},
            {"sharp_ear", "Sharp ear", "Score 90 or more on a sentence", "star", sharp ? 1 : 0, 1},
            {"collector_5", "Collector", "Save 5 favourites", "heart", u.favorites.size(), 5},
            {"words_10", "Word hoard", "Add 10 words to your deck", "book", cards, 10}};
        List<JsonObject> out = new ArrayList<>();
        for (Object[] d : defs) {
            int current = (Integer) d[4], target = (Integer) d[5];
            out.add(s.obj("id", d[0], "title", d[1], "description", d[2], "icon", d[3], "unlocked", current >= target,
                "progress", s.obj("current", Math.min(current, target), "target", target)));
        }
        return out;
    }

    // ---- feedback ----
    private Object feedback(Req r, Store.User u) {
        String category = r.need("category");
        if (!FEEDBACK.contains(category)) throw error(400, "invalid_category", category);
        JsonObject o = s.obj("id", st.id("fb"), "category", category, "body", r.need("body"), "status", "open", "created_at", Store.now(),
            "_user", u == null ? null : u.id, "_contact_email", r.str("contact_email"), "_client", r.str("client"), "_os", r.str("os"),
            "_app_version", r.str("app_version"));
        st.feedback.add(o);
        return null;
    }

    // ---- billing ----
    private JsonObject summary(Store.User u, String product) {
        String tier = "syrovio".equals(product) ? st.tier(u) : "free";
        Store.Ent e = st.entitlement(u);
        JsonObject sub = u.subscription;
        return s.obj("product", product, "tier", tier, "plan_code", e == null ? null : e.plan_code,
            "status", sub == null ? "none" : sub.get("status").getAsString(),
            "price_tier", sub == null ? null : sub.get("price_tier").getAsString(),
            "payment_gateway", sub == null ? null : sub.get("payment_gateway").getAsString(),
            "renews_at", sub == null || !sub.has("renews_at") ? null : sub.get("renews_at").getAsString(),
            "cancel_at_period_end", sub != null && sub.get("cancel_at_period_end").getAsBoolean(),
            "is_web_managed", sub != null && "web".equals(sub.get("payment_gateway").getAsString()), "tier_features", Store.features(tier), "subscription", sub == null ? null : strip(sub));
    }

    private Object setCancel(Store.User u, boolean cancel) {
        JsonObject sub = u.subscription;
        if (sub == null) throw error(409, "no_active_subscription", "there is no subscription");
        if (!sub.has("renews_at")) throw error(409, "lifetime_not_cancellable", "a lifetime plan does not renew");
        if (!cancel && !sub.get("cancel_at_period_end").getAsBoolean()) throw error(409, "not_cancelled", "the subscription is not cancelled");
        sub.addProperty("cancel_at_period_end", cancel);
        Store.Ent e = st.entitlement(u);
        st.emit(u.id, "billing.updated", s.obj("product", "syrovio", "plan_code", e.plan_code, "source", e.source));
        return null;
    }

    private Object verifyPurchase(Req r) {
        Store.User u = r.user();
        String token = r.need("purchase_token"), type = r.need("product_type");
        for (Store.User other : st.users.values())
            if (other != u && other.subscription != null && token.equals(other.subscription.get("_token").getAsString()))
                throw error(409, "purchase_already_linked", "this purchase belongs to another account");
        String t = token.toLowerCase(Locale.ROOT);
        String base = t.contains("platinum") ? "platinum" : t.contains("silver") ? "silver" : "gold";
        boolean lifetime = type.equals("one_time") && !base.equals("silver");
        String plan = "syrovio_" + base + (lifetime ? "_lifetime" : "");
        int price = switch (base) { case "platinum" -> lifetime ? 14999 : 1299; case "silver" -> 399; default -> lifetime ? 7999 : 799; };
        boolean known = u.subscription != null && token.equals(u.subscription.get("_token").getAsString());
        if (!known) {
            u.entitlements.removeIf(x -> "syrovio".equals(x.product));
            Store.Ent e = new Store.Ent();
            e.product = "syrovio";
            e.plan_code = plan;
            e.source = "google_play";
            u.entitlements.add(e);
            u.subscription = s.obj("id", st.id("sub"), "status", "active", "price_tier", base, "payment_gateway", "google_play",
                "cancel_at_period_end", false, "current_period_end", lifetime ? null : Instant.now().plus(30, ChronoUnit.DAYS).toString(),
                "renews_at", lifetime ? null : Instant.now().plus(30, ChronoUnit.DAYS).toString(), "_token", token);
            st.payments.add(0, s.obj("id", st.id("pay"), "payment_gateway", "google_play", "type", lifetime ? "one_time" : "subscription",
                "status", "succeeded", "amount_minor", price, "currency", "USD", "description", "SyroVio " + base + (lifetime ? " lifetime" : " monthly"),
                "paid_at", Store.now(), "subscription_id", u.subscription.get("id").getAsString(), "_user", u.id));
            qualifyReferral(u, base);
            st.emit(u.id, "billing.updated", s.obj("product", "syrovio", "plan_code", plan, "source", "google_play"));
        }
        JsonObject sub = u.subscription;
        return s.obj("product", "syrovio", "plan_code", plan, "status", "active", "price_tier", base, "payment_gateway", "google_play",
            "cancel_at_period_end", sub.get("cancel_at_period_end").getAsBoolean(), "renews_at", sub.has("renews_at") ? sub.get("renews_at").getAsString() : null);
    }

    private void qualifyReferral(Store.User u, String tier) {
        for (JsonObject ref : st.referrals) {
            if (!ref.get("_referee").getAsString().equals(u.id) || !ref.get("state").getAsString().equals("signup")) continue;
            ref.addProperty("state", "qualified");
            ref.addProperty("qualified_at", Store.now());
            ref.addProperty("qualifying_tier", tier);
            ref.add("reward", s.obj("id", st.id("rwd"), "state", "claimable", "friend_tier", tier, "unlocks_at", Store.now(),
                "expires_at", Instant.now().plus(90, ChronoUnit.DAYS).toString()));
        }
    }

    private Object claim(Req r) {
        Store.User u = r.user();
        for (JsonObject ref : st.referrals) {
            JsonObject reward = ref.getAsJsonObject("reward");
            if (reward == null || !ref.get("_referrer").getAsString().equals(u.id) || !reward.get("id").getAsString().equals(r.p("rewardId"))) continue;
            if (!reward.get("state").getAsString().equals("claimable")) throw error(409, "reward_not_claimable", reward.get("state").getAsString());
            String tier = reward.get("friend_tier").getAsString();
            reward.addProperty("state", "claimed");
            reward.addProperty("claimed_at", Store.now());
            reward.addProperty("claimed_tier", tier);
            reward.addProperty("granted_days", 30);
            if (st.tier(u).equals("free")) {
                Store.Ent e = new Store.Ent();
                e.product = "syrovio";
                e.plan_code = "syrovio_" + tier;
                e.source = "referral";
                u.entitlements.add(e);
                u.subscription = s.obj("id", st.id("sub"), "status", "active", "price_tier", tier, "payment_gateway", "referral",
                    "cancel_at_period_end", true, "renews_at", Instant.now().plus(30, ChronoUnit.DAYS).toString(), "_token", "");
                st.emit(u.id, "billing.updated", s.obj("product", "syrovio", "plan_code", e.plan_code, "source", "referral"));
            }
            return strip(reward);
        }
        throw error(404, "not_found", "no such reward");
    }

    // ---- storage ----
    private Object putObject(Req r) {
        String key = r.p("key"), expected = st.presigned.get(key);
        if (expected == null) throw error(403, "AccessDenied", "not a presigned key");
        String type = r.header("Content-Type") == null ? "" : r.header("Content-Type");
        if (!expected.isEmpty() && !type.startsWith(expected)) throw error(403, "SignatureDoesNotMatch", "Content-Type differs from the presigned one");
        String sum = r.header("x-amz-checksum-sha256");
        if (sum != null && !sum.equals(Base64.getEncoder().encodeToString(Store.sha256(r.body)))) throw error(400, "BadDigest", "checksum mismatch");
        st.blobs.put(key, new Store.Blob(type, r.body));
        // The ETag is the first 32 hex digits of the body's SHA-256, unlike Amazon S3, whose ETag
        // for a plain single-part upload is the MD5 hex digest of the body.
        r.setHeader("ETag", "\"" + Store.hex(Store.sha256(r.body)).substring(0, 32) + "\"");
        return new StubServer.Raw(200, "application/xml", new byte[0]);
    }

    // ---- helpers ----
    private List<JsonObject> mine(List<JsonObject> all, Store.User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) if (o.has("_user") && o.get("_user").getAsString().equals(u.id)) out.add(o);
        return strip(out);
    }
    static <T extends JsonElement> T strip(T e) {
        if (e instanceof JsonObject o) {
            JsonObject c = new JsonObject();
            o.entrySet().forEach(x -> { if (!x.getKey().startsWith("_")) c.add(x.getKey(), strip(x.getValue().deepCopy())); });
            @SuppressWarnings("unchecked") T t = (T) c;
            return t;
        }
        if (e instanceof JsonArray a) {
            JsonArray c = new JsonArray();
            a.forEach(x -> c.add(strip(x)));
            @SuppressWarnings("unchecked") T t = (T) c;
            return t;
        }
        return e;
    }
    static List<JsonObject> strip(List<JsonObject> list) { return list.stream().map(AccountRoutes::strip).collect(Collectors.toList()); }

    /** Compares dotted versions; an unknown version compares equal (no gate). */
    static int compareVersions(String a, String b) {
        if (a == null || b == null) return 0;
        String[] x = a.split("[.-]"), y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }
    private static int num(String p) { try { return Integer.parseInt(p.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; } }
}
