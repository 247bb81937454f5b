/*
 * Stand-in for the app's native scoring core (libscoring_core.so), written in C from its callers:
 * the uniffi bindings in src/main/java/uniffi/scoring_core (UniffiLib.java,
 * IntegrityCheckingUniffiLib.java, Scoring_core.kt, RustBuffer.kt) and the scoring code that calls
 * them (com.dalvario.syrovio.scoring.local). It computes its answers from the log-posteriors and
 * the reference it is given: CTC forced alignment (Viterbi) of the reference phonemes, a
 * posterior-ratio goodness per phoneme, word and sentence scores, fluency from the speech ratio
 * and pauses, prosody from the pitch of the user's audio against reference_contour.
 * Build: gcc -shared -fPIC -O2 -o <dir>/libscoring_core.so stubs/scoring_core/scoring_core.c -lm
 *
 * Wire (UniFFI contract 30): String = RustBuffer of UTF-8; ByteArray = RustBuffer of i32 BE length
 * + bytes; String? = tag byte (0/1) + i32 BE length + UTF-8; Boolean = i8; UInt = i32; Double = f64.
 * Argument buffers come from ffi_scoring_core_rustbuffer_alloc and are freed here (callee owns
 * them); returned buffers are freed by the caller through ffi_scoring_core_rustbuffer_free.
 * Errors: status code 1 with ScoringError::InvalidInput = i32 BE 1 + i32 BE length + message.
 *
 * Inputs read here beyond the app's own fields:
 *   vocab_json   {"<token>": id, ...} (HF vocab.json; or {"vocab": {...}, "blank": id}); the blank is
 *                "<pad>"/"<blank>" (else id 0); tokens like "<s>" and "|" are not phonemes.
 *   bundle_json  {"engine_version", "model_id", ..., "words": [{"word"|"text": s,
 *                "phonemes": ["h", "ə", ...] | "h ə ..."}]}; a phoneme may be {"phoneme": p, "alts": [..]}.
 *   phonology dir  version.txt (N) and overlays.json {"dialects": {code: {p: [alts]}},
 *                "l1": {code: {p: [alts]}}}; an overlay argument starting with '{' is an inline map.
 *   options_json {"calibration_curve": "x1:y1,x2:y2,..."} piecewise-linear map of phoneme scores.
 */
#include <math.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define EXPORT __attribute__((visibility("default")))
#define ENGINE_VERSION "1.0.0"

typedef struct { uint64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;

/* ---------- per-call arena and error text ---------- */
typedef struct Blk { struct Blk *next; double pad; } Blk;
static __thread Blk *arena;
static __thread char err[512];

static void *am(size_t n) {
    Blk *b = calloc(1, sizeof(Blk) + n);
    if (!b) abort();
    b->next = arena;
    arena = b;
    return b + 1;
}
static void arena_free(void) {
    while (arena) { Blk *n = arena->next; free(arena); arena = n; }
}
static void *fail(const char *fmt, ...) {
    va_list ap;
    va_start(ap, fmt);
    vsnprintf(err, sizeof err, fmt, ap);
    va_end(ap);
    return NULL;
}

/* ---------- output text (malloc'd: it becomes the returned RustBuffer) ---------- */
typedef struct { char *p; size_t n, cap; } SB;
static void sb_put(SB *b, const char *s, size_t n) {
    if (b->n + n + 1 > b->cap) {
        b->cap = (b->n + n + 1) * 2;
        if (!(b->p = realloc(b->p, b->cap))) abort();
    }
    memcpy(b->p + b->n, s, n);
    b->n += n;
    b->p[b->n] = 0;
}
static void sb_s(SB *b, const char *s) { sb_put(b, s, strlen(s)); }
static void sb_num(SB *b, double x) { /* one decimal, locale-independent */
    char t[48];
    long long v = llround(x * 10);
    snprintf(t, sizeof t, "%s%lld.%lld", v < 0 ? "-" : "", llabs(v) / 10, llabs(v) % 10);
    sb_s(b, t);
}
static void sb_str(SB *b, const char *s) {
    sb_s(b, "\"");
    for (; *s; s++) {
        unsigned char c = (unsigned char)*s;
        char t[8];
        if (c == '"' || c == '\\') { t[0] = '\\'; t[1] = c; sb_put(b, t, 2); }
        else if (c == '\n') sb_s(b, "\\n");
        else if (c < 0x20) { snprintf(t, sizeof t, "\\u%04x", c); sb_s(b, t); }
        else sb_put(b, s, 1);
    }
    sb_s(b, "\"");
}
static RustBuffer sb_take(SB *b) {
    RustBuffer r = { b->n, b->n, (uint8_t *)b->p };
    if (!r.data) { r.data = malloc(1); r.capacity = 1; }
    return r;
}

/* ---------- JSON ---------- */
enum { JNULL, JBOOL, JNUM, JSTR, JARR, JOBJ };
typedef struct J { int t, n; double num; char *s; char **k; struct J **v; } J;

static void ws(const char **p) { while (**p == ' ' || **p == '\t' || **p == '\n' || **p == '\r') (*p)++; }
static int hex4(const char *p, unsigned *u) {
    *u = 0;
    for (int i = 0; i < 4; i++) {
        char c = p[i];
        int d = c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'f' ? c - 'a' + 10 : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
        if (d < 0) return 0;
        *u = *u * 16 + d;
    }
    return 1;
}
static char *jstring(const char **p) {
    const char *s = *p + 1, *e = s;
    while (*e && *e != '"') e += (*e == '\\' && e[1]) ? 2 : 1;
    if (*e != '"') return fail("unterminated string");
    char *o = am(e - s + 1), *w = o;
    while (s < e) {
        if (*s != '\\') { *w++ = *s++; continue; }
        char c = s[1];
        s += 2;
        if (c == 'n') *w++ = '\n'; else if (c == 't') *w++ = '\t'; else if (c == 'r') *w++ = '\r';
        else if (c == 'b') *w++ = '\b'; else if (c == 'f') *w++ = '\f';
        else if (c == 'u') {
            unsigned u, lo;
            if (!hex4(s, &u)) return fail("bad \\u escape");
            s += 4;
            if (u >= 0xD800 && u < 0xDC00 && s[0] == '\\' && s[1] == 'u' && hex4(s + 2, &lo) && lo >= 0xDC00 && lo < 0xE000) {
                u = 0x10000 + ((u - 0xD800) << 10) + (lo - 0xDC00);
                s += 6;
            }
            if (u < 0x80) *w++ = u;
            else if (u < 0x800) { *w++ = 0xC0 | u >> 6; *w++ = 0x80 | (u & 63); }
            else if (u < 0x10000) { *w++ = 0xE0 | u >> 12; *w++ = 0x80 | (u >> 6 & 63); *w++ = 0x80 | (u & 63); }
            else { *w++ = 0xF0 | u >> 18; *w++ = 0x80 | (u >> 12 & 63); *w++ = 0x80 | (u >> 6 & 63); *w++ = 0x80 | (u & 63); }
        } else *w++ = c;
    }
    *w = 0;
    *p = e + 1;
    return o;
}
/* Reads a number at s (locale-independent); returns the end or NULL. */
static const char *num(const char *s, double *out) {
    const char *p = s;
    int neg = *p == '-', any = 0, dec = 0, ex = 0, eneg = 0;
    double m = 0;
    if (neg) p++;
    for (; *p >= '0' && *p <= '9'; p++, any = 1) m = m * 10 + (*p - '0');
    if (*p == '.') for (p++; *p >= '0' && *p <= '9'; p++, any = 1, dec++) m = m * 10 + (*p - '0');
    if (!any) return NULL;
    if (*p == 'e' || *p == 'E') {
        p++;
        if (*p == '+' || *p == '-') eneg = *p++ == '-';
        for (; *p >= '0' && *p <= '9'; p++) if (ex < 1000) ex = ex * 10 + (*p - '0');
    }
    *out = (neg ? -m : m) * pow(10, (eneg ? -ex : ex) - dec);
    return p;
}
static J *jvalue(const char **p, int depth) {
    ws(p);
    if (depth > 200) return fail("JSON nested too deep");
    J *j = am(sizeof(J));
    const char *s = *p;
    if (*s == '{' || *s == '[') {
        int obj = *s == '{', cap = 0;
        char close = obj ? '}' : ']';
        j->t = obj ? JOBJ : JARR;
        (*p)++;
        ws(p);
        if (**p == close) { (*p)++; return j; }
        for (;;) {
            if (j->n == cap) { /* grow */
                cap = cap ? cap * 2 : 8;
                J **nv = am(cap * sizeof(J *));
                char **nk = am(cap * sizeof(char *));
                if (j->n) { memcpy(nv, j->v, j->n * sizeof(J *)); memcpy(nk, j->k, j->n * sizeof(char *)); }
                j->v = nv; j->k = nk;
            }
            if (obj) {
                ws(p);
                if (**p != '"') return fail("expected a key in JSON object");
                if (!(j->k[j->n] = jstring(p))) return NULL;
                ws(p);
                if (**p != ':') return fail("expected ':' in JSON object");
                (*p)++;
            }
            if (!(j->v[j->n++] = jvalue(p, depth + 1))) return NULL;
            ws(p);
            if (**p == ',') { (*p)++; continue; }
            if (**p == close) { (*p)++; return j; }
            return fail("expected ',' or '%c' in JSON", close);
        }
    }
    if (*s == '"') { j->t = JSTR; return (j->s = jstring(p)) ? j : NULL; }
    if (!strncmp(s, "true", 4)) { j->t = JBOOL; j->num = 1; *p += 4; return j; }
    if (!strncmp(s, "false", 5)) { j->t = JBOOL; *p += 5; return j; }
    if (!strncmp(s, "null", 4)) { j->t = JNULL; *p += 4; return j; }
    const char *e = num(s, &j->num);
    if (!e) return *s ? fail("unexpected character '%c' in JSON", *s) : fail("unexpected end of JSON");
    j->t = JNUM;
    j->s = am(e - s + 1); /* raw text, written back as it was */
    memcpy(j->s, s, e - s);
    *p = e;
    return j;
}
static J *jparse(const char *s, const char *what) {
    const char *p = s;
    J *j = jvalue(&p, 0);
    if (j) { ws(&p); if (*p) j = fail("trailing text after JSON"); }
    if (!j) { char t[sizeof err]; memcpy(t, err, sizeof t); fail("%s: %.400s", what, t); }
    return j;
}
static J *jget(J *o, const char *k) {
    if (o && o->t == JOBJ) for (int i = 0; i < o->n; i++) if (!strcmp(o->k[i], k)) return o->v[i];
    return NULL;
}
static const char *jstr(J *o, const char *k) { J *v = jget(o, k); return v && v->t == JSTR ? v->s : NULL; }
static J *jnew(int t, int cap) {
    J *j = am(sizeof(J));
    j->t = t;
    j->v = am((cap + 1) * sizeof(J *));
    j->k = am((cap + 1) * sizeof(char *));
    return j;
}
static J *jtext(const char *s) { J *j = jnew(JSTR, 0); j->s = (char *)s; return j; }
static void jwrite(SB *b, J *j) {
    switch (j->t) {
    case JNULL: sb_s(b, "null"); break;
    case JBOOL: sb_s(b, j->num ? "true" : "false"); break;
    case JNUM: sb_s(b, j->s); break;
    case JSTR: sb_str(b, j->s); break;
    default:
        sb_s(b, j->t == JARR ? "[" : "{");
        for (int i = 0; i < j->n; i++) {
            if (i) sb_s(b, ",");
            if (j->t == JOBJ) { sb_str(b, j->k[i]); sb_s(b, ":"); }
            jwrite(b, j->v[i]);
        }
        sb_s(b, j->t == JARR ? "]" : "}");
    }
}

/* ---------- lowered arguments ---------- */
static uint32_t be32(const uint8_t *p) { return (uint32_t)p[0] << 24 | (uint32_t)p[1] << 16 | (uint32_t)p[2] << 8 | p[3]; }
static char *rb_str(RustBuffer b) {
    char *s = am(b.len + 1);
    if (b.len && b.data) memcpy(s, b.data, b.len);
    return s;
}
static const uint8_t *rb_bytes(RustBuffer b, size_t *n) { /* ByteArray: i32 BE length + bytes */
    if (b.len < 4 || !b.data || be32(b.data) > b.len - 4) return fail("malformed byte array argument");
    *n = be32(b.data);
    return b.data + 4;
}
static char *rb_optstr(RustBuffer b) { /* String?: tag + i32 BE length + UTF-8; NULL when absent */
    if (b.len < 5 || !b.data || b.data[0] != 1 || be32(b.data + 1) > b.len - 5) return NULL;
    uint32_t n = be32(b.data + 1);
    char *s = am(n + 1);
    memcpy(s, b.data + 5, n);
    return s;
}
static void rb_drop(RustBuffer b) { free(b.data); }
static RustBuffer rb_text(const char *s) {
    SB b = {0};
    sb_s(&b, s);
    return sb_take(&b);
}
static void set_error(RustCallStatus *st, const char *msg) { /* ScoringError::InvalidInput(msg) */
    if (!*msg) msg = "invalid input";
    size_t n = strlen(msg);
    uint8_t *d = malloc(n + 8);
    if (!d) abort();
    uint32_t w[2] = { 1, (uint32_t)n };
    for (int i = 0; i < 8; i++) d[i] = w[i / 4] >> (24 - 8 * (i % 4)) & 0xFF;
    memcpy(d + 8, msg, n);
    st->code = 1;
    st->error_buf = (RustBuffer){ n + 8, n + 8, d };
}
static float *le_floats(const uint8_t *p, size_t count) {
    float *f = am(count * sizeof(float) + 1);
    for (size_t i = 0; i < count; i++) {
        uint32_t u = (uint32_t)p[4 * i] | (uint32_t)p[4 * i + 1] << 8 | (uint32_t)p[4 * i + 2] << 16 | (uint32_t)p[4 * i + 3] << 24;
        memcpy(f + i, &u, 4);
    }
    return f;
}

/* ---------- vocab and phonology tables ---------- */
typedef struct { int V, blank; char **tok; char *phone; } Vocab;

static int vocab_load(Vocab *vb, const char *json, int V) {
    J *o = jparse(json, "vocab_json"), *in;
    if (!o) return 0;
    if (o->t != JOBJ) return fail("vocab_json is not a JSON object"), 0;
    J *bl = jget(o, "blank");
    if ((in = jget(o, "vocab")) && in->t == JOBJ) o = in;
    vb->V = V;
    vb->blank = bl && bl->t == JNUM ? (int)bl->num : -1;
    vb->tok = am(V * sizeof(char *));
    vb->phone = am(V);
    for (int i = 0; i < o->n; i++) {
        J *v = o->v[i];
        if (v->t != JNUM || v->num < 0 || v->num >= V || v->num != floor(v->num)) continue;
        int id = (int)v->num;
        const char *t = o->k[i];
        vb->tok[id] = o->k[i];
        if (vb->blank < 0 && (!strcmp(t, "<pad>") || !strcmp(t, "<blank>") || !strcmp(t, "[PAD]"))) vb->blank = id;
        size_t n = strlen(t);
        vb->phone[id] = n && !(t[0] == '<' && t[n - 1] == '>') && !(t[0] == '[' && t[n - 1] == ']') && strcmp(t, "|");
    }
    if (vb->blank < 0) vb->blank = 0;
    if (vb->blank >= V) return fail("blank id %d is outside the vocab size %d", vb->blank, V), 0;
    vb->phone[vb->blank] = 0;
    return 1;
}
static char *strip(const char *s, const char *mark) { /* removes every occurrence of a UTF-8 mark */
    char *o = am(strlen(s) + 1), *w = o;
    size_t m = strlen(mark);
    while (*s) { if (!strncmp(s, mark, m)) s += m; else *w++ = *s++; }
    *w = 0;
    return o;
}
static int tok_id(Vocab *vb, const char *ph) {
    const char *tries[3];
    tries[0] = ph;
    tries[1] = strip(strip(ph, "\xCB\x88"), "\xCB\x8C"); /* stress marks */
    tries[2] = strip(tries[1], "\xCB\x90");             /* length mark */
    for (int k = 0; k < 3; k++)
        for (int i = 0; i < vb->V; i++)
            if (vb->phone[i] && !strcmp(vb->tok[i], tries[k])) return i;
    return -1;
}
static J *tables_load(const char *dir) { /* overlays.json of a phonology dir, or NULL */
    if (!dir || !*dir) return NULL;
    char path[4096];
    snprintf(path, sizeof path, "%s/overlays.json", dir);
    FILE *f = fopen(path, "rb");
    if (!f) return NULL;
    fseek(f, 0, SEEK_END);
    long n = ftell(f);
    fseek(f, 0, SEEK_SET);
    char *s = am(n > 0 ? n + 1 : 1);
    size_t got = n > 0 ? fread(s, 1, n, f) : 0;
    fclose(f);
    s[got] = 0;
    return jparse(s, "overlays.json");
}
/* The {phoneme: [alts]} map for an overlay: inline JSON, or tables[section][code]. */
static J *overlay_map(J *tables, const char *section, const char *code, int *bad) {
    if (!code || !*code) return NULL;
    if (code[0] == '{') { J *m = jparse(code, "overlay"); if (!m) *bad = 1; return m; }
    return jget(jget(tables, section), code);
}
static void add_alts(J *maps[2], const char *ph, const char **alts, int *n, int max) {
    for (int m = 0; m < 2; m++) {
        J *a = jget(maps[m], ph), *one[1] = { a }, wrap = { .t = JARR, .n = 1, .v = one };
        if (a && a->t == JSTR) a = &wrap;
        for (int i = 0; a && a->t == JARR && i < a->n; i++) {
            if (a->v[i]->t != JSTR) continue;
            int dup = !strcmp(a->v[i]->s, ph);
            for (int k = 0; k < *n; k++) dup |= !strcmp(alts[k], a->v[i]->s);
            if (!dup && *n < max) alts[(*n)++] = a->v[i]->s;
        }
    }
}
/* A word's phoneme list: array of strings/objects, or one space-separated string. */
static J *phoneme_list(J *ph) {
    if (!ph || ph->t != JSTR) return ph && ph->t == JARR ? ph : NULL;
    J *a = jnew(JARR, (int)strlen(ph->s));
    char *s = am(strlen(ph->s) + 1), *tok;
    strcpy(s, ph->s);
    for (tok = strtok(s, " \t"); tok; tok = strtok(NULL, " \t")) a->v[a->n++] = jtext(tok);
    return a;
}

/* ---------- alignment and scoring ---------- */
#define MAXTOK 8
typedef struct { const char *ph, *spoken; int ntok, tok[MAXTOK], f0, f1, produced; double score; } Unit;
typedef struct { const char *text; int units0, units1, unscorable; } Word;
typedef struct { const float *lp; int T, V; Vocab *vb; Unit *u; int L; double fps; } Ctx;

static double emit(Ctx *c, int t, Unit *u) {
    const float *row = c->lp + (size_t)t * c->V;
    double m = -INFINITY;
    for (int i = 0; i < u->ntok; i++) if (row[u->tok[i]] > m) m = row[u->tok[i]];
    return m;
}
/* CTC Viterbi forced alignment of the units; fills f0/f1. Returns 0 when no path exists. */
static int align(Ctx *c) {
    int S = 2 * c->L + 1, T = c->T;
    double *prev = am(S * sizeof(double)), *cur = am(S * sizeof(double));
    int8_t *bp = am((size_t)T * S);
    for (int s = 0; s < S; s++) prev[s] = -INFINITY;
    prev[0] = c->lp[c->vb->blank];
    if (c->L) prev[1] = emit(c, 0, &c->u[0]);
    for (int t = 1; t < T; t++) {
        double eb = c->lp[(size_t)t * c->V + c->vb->blank];
        for (int s = 0; s < S; s++) {
            double best = prev[s];
            int d = 0;
            if (s >= 1 && prev[s - 1] > best) { best = prev[s - 1]; d = 1; }
            if (s % 2 && s >= 3 && c->u[s / 2].tok[0] != c->u[s / 2 - 1].tok[0] && prev[s - 2] > best) { best = prev[s - 2]; d = 2; }
            cur[s] = best + (s % 2 ? emit(c, t, &c->u[s / 2]) : eb);
            bp[(size_t)t * S + s] = d;
        }
        double *x = prev; prev = cur; cur = x;
    }
    int s = S - 1;
    if (c->L && prev[S - 2] > prev[s]) s = S - 2;
    for (int i = 0; i < c->L; i++) c->u[i].f0 = c->u[i].f1 = -1;
    if (!isfinite(prev[s])) return 0;
    for (int t = T - 1; t >= 0; t--) {
        if (s % 2) { Unit *u = &c->u[s / 2]; u->f0 = t; if (u->f1 < 0) u->f1 = t; }
        s -= bp[(size_t)t * S + s];
    }
    return 1;
}
static double calibrate(double x, const double *curve, int n) {
    if (n < 2) return x;
    if (x <= curve[0]) return curve[1];
    for (int i = 2; i < 2 * n; i += 2)
        if (x <= curve[i]) {
            double a = curve[i - 2], b = curve[i];
            return b > a ? curve[i - 1] + (x - a) / (b - a) * (curve[i + 1] - curve[i - 1]) : curve[i + 1];
        }
    return curve[2 * n - 1];
}
static int read_curve(const char *options, double *curve, int max) { /* pairs of numbers, or none */
    J *o = options ? jparse(options, "options_json") : NULL;
    const char *s = jstr(o, "calibration_curve");
    int n = 0;
    while (s && *s && n < 2 * max) {
        const char *e = ((*s >= '0' && *s <= '9') || *s == '-') ? num(s, &curve[n]) : NULL;
        if (e) { n++; s = e; } else s++;
    }
    return n / 2;
}
/* Goodness per unit: mean log-ratio of the target against the best phoneme, where the frames are speech. */
static void score_units(Ctx *c, const double *curve, int ncurve) {
    double *post = am(c->V * sizeof(double));
    for (int i = 0; i < c->L; i++) {
        Unit *u = &c->u[i];
        u->produced = 0; u->score = 0; u->spoken = NULL;
        if (u->f0 < 0) continue;
        double gop = 0, conf = 0;
        memset(post, 0, c->V * sizeof(double));
        for (int t = u->f0; t <= u->f1; t++) {
            const float *row = c->lp + (size_t)t * c->V;
            double best = -INFINITY;
            for (int v = 0; v < c->V; v++) if (c->vb->phone[v]) { post[v] += exp(row[v]); if (row[v] > best) best = row[v]; }
            gop += emit(c, t, u) - best;
            conf += 1 - exp(row[c->vb->blank]);
        }
        int n = u->f1 - u->f0 + 1, arg = -1;
        gop /= n; conf /= n;
        for (int v = 0; v < c->V; v++) if (c->vb->phone[v] && (arg < 0 || post[v] > post[arg])) arg = v;
        u->produced = conf >= 0.3;
        if (!u->produced) continue;
        u->spoken = arg >= 0 ? c->vb->tok[arg] : NULL;
        u->score = fmin(100, fmax(0, calibrate(100 * exp(gop / 1.5), curve, ncurve)));
    }
}
/* Fraction of the spoken span spent in blank runs of at least 0.35 s. */
static double pause_fraction(Ctx *c) {
    int a = -1, b = -1, run = 0, paused = 0, minrun = (int)ceil(0.35 * c->fps);
    for (int i = 0; i < c->L; i++) if (c->u[i].produced) { if (a < 0) a = c->u[i].f0; b = c->u[i].f1; }
    if (a < 0 || b <= a) return 0;
    for (int t = a; t <= b + 1; t++) {
        int blank = t <= b && exp(c->lp[(size_t)t * c->V + c->vb->blank]) > 0.9;
        if (blank) run++;
        else { if (run >= minrun) paused += run; run = 0; }
    }
    return (double)paused / (b - a + 1);
}
/* Pitch (Hz, 0 = unvoiced) every 20 ms of 16 kHz audio by normalised autocorrelation. */
static int pitch_track(const float *x, size_t n, double **out) {
    int hop = 320, win = 640, F = n > (size_t)(win + 230) ? (int)((n - win - 230) / hop) : 0;
    double *f0 = am((F + 1) * sizeof(double)), *rms = am((F + 1) * sizeof(double)), peak = 0;
    for (int f = 0; f < F; f++) {
        double e = 0;
        for (int i = 0; i < win; i++) e += x[f * hop + i] * x[f * hop + i];
        rms[f] = sqrt(e / win);
        if (rms[f] > peak) peak = rms[f];
    }
    for (int f = 0; f < F; f++) {
        const float *w = x + (size_t)f * hop;
        if (rms[f] < fmax(0.1 * peak, 1e-3)) continue;
        double best = 0;
        int lag = 0;
        for (int l = 40; l <= 228; l++) {
            double xy = 0, xx = 0, yy = 0;
            for (int i = 0; i < win; i++) { xy += w[i] * w[i + l]; xx += w[i] * w[i]; yy += w[i + l] * w[i + l]; }
            double r = xx > 0 && yy > 0 ? xy / sqrt(xx * yy) : 0;
            if (r > best) { best = r; lag = l; }
        }
        if (best > 0.5) f0[f] = 16000.0 / lag;
    }
    *out = f0;
    return F;
}
static int cmp_d(const void *a, const void *b) { double x = *(double *)a, y = *(double *)b; return (x > y) - (x < y); }
static double median_voiced(const double *v, int n) {
    double *s = am((n + 1) * sizeof(double));
    int m = 0;
    for (int i = 0; i < n; i++) if (v[i] > 0) s[m++] = v[i];
    if (!m) return 0;
    qsort(s, m, sizeof(double), cmp_d);
    return s[m / 2];
}
/* Prosody 0-100 from the user's pitch contour against the reference contour, or NAN. */
static double prosody(const float *pcm, size_t n, J *ref) {
    if (!ref || ref->t != JARR || ref->n < 2 || !pcm) return NAN;
    double *user, *r = am(ref->n * sizeof(double));
    for (int i = 0; i < ref->n; i++) r[i] = ref->v[i]->t == JNUM ? ref->v[i]->num : 0;
    int F = pitch_track(pcm, n, &user);
    double mu = median_voiced(user, F), mr = median_voiced(r, ref->n);
    if (F < 5 || mu <= 0 || mr <= 0) return NAN;
    double sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0, dev = 0;
    int k = 0;
    for (int f = 0; f < F; f++) {
        double rv = r[(int)((double)f * ref->n / F)];
        if (user[f] <= 0 || rv <= 0) continue;
        double x = 12 * log2(user[f] / mu), y = 12 * log2(rv / mr);
        sx += x; sy += y; sxx += x * x; syy += y * y; sxy += x * y; dev += fabs(x - y); k++;
    }
    if (k < 5) return NAN;
    double vx = sxx - sx * sx / k, vy = syy - sy * sy / k;
    double corr = vx > 1e-9 && vy > 1e-9 ? (sxy - sx * sy / k) / sqrt(vx * vy) : 0;
    return 100 * fmin(1, 0.6 * fmax(0, corr) + 0.4 * fmax(0, 1 - dev / k / 6));
}

/* Shared by both scoring calls: log-posteriors and vocab into a Ctx. */
static int ctx_init(Ctx *c, Vocab *vb, RustBuffer lpbuf, int32_t frames, int32_t vocab, RustBuffer vocab_json, double duration_ms) {
    size_t n;
    const uint8_t *lp = rb_bytes(lpbuf, &n);
    if (!lp) return 0;
    if (frames <= 0 || vocab <= 0) return fail("log-posteriors have %d frames of %d tokens", frames, vocab), 0;
    if (n != (size_t)frames * vocab * 4)
        return fail("log-posteriors hold %zu bytes; %d frames x %d tokens need %zu", n, frames, vocab, (size_t)frames * vocab * 4), 0;
    if (!vocab_load(vb, rb_str(vocab_json), vocab)) return 0;
    c->lp = le_floats(lp, n / 4);
    c->T = frames; c->V = vocab; c->vb = vb;
    c->fps = duration_ms > 0 ? frames / (duration_ms / 1000) : 50;
    return 1;
}
/* Appends a word's phonemes as units (with accepted variants from the phoneme objects and maps). */
static void add_word(Ctx *c, Word *w, J *list, J *maps[2]) {
    w->units0 = c->L;
    for (int i = 0; list && i < list->n; i++) {
        J *e = list->v[i];
        const char *ph = e->t == JSTR ? e->s : jstr(e, "phoneme"), *alts[MAXTOK];
        int na = 0;
        if (!ph) continue;
        J *own = e->t == JOBJ ? jget(e, "alts") : NULL;
        J *m2[2] = { own ? &(J){ .t = JOBJ, .n = 1, .k = (char *[]){ (char *)ph }, .v = (J *[]){ own } } : NULL, NULL };
        add_alts(m2, ph, alts, &na, MAXTOK - 1);
        add_alts(maps, ph, alts, &na, MAXTOK - 1);
        Unit *u = &c->u[c->L];
        memset(u, 0, sizeof *u);
        u->ph = ph;
        if ((u->tok[0] = tok_id(c->vb, ph)) < 0) { w->unscorable++; continue; }
        u->ntok = 1;
        for (int k = 0; k < na; k++) { int id = tok_id(c->vb, alts[k]); if (id >= 0) u->tok[u->ntok++] = id; }
        c->L++;
    }
    w->units1 = c->L;
}
static void write_phoneme(SB *b, Unit *u, const char *score_key) {
    sb_s(b, "{\"phoneme\":"); sb_str(b, u->ph);
    sb_s(b, ",\"spoken\":"); if (u->spoken) sb_str(b, u->spoken); else sb_s(b, "null");
    sb_s(b, ",\""); sb_s(b, score_key); sb_s(b, "\":"); sb_num(b, u->score); sb_s(b, "}");
}
static double word_score(Ctx *c, Word *w, int *produced) {
    double s = 0;
    *produced = 0;
    for (int i = w->units0; i < w->units1; i++) { s += c->u[i].score; *produced |= c->u[i].produced; }
    return w->units1 > w->units0 ? s / (w->units1 - w->units0) : 0;
}

/* ---------- exported functions ---------- */
EXPORT uint32_t ffi_scoring_core_uniffi_contract_version(void) { return 30; }
EXPORT uint16_t uniffi_scoring_core_checksum_func_apply_overlays_json(void) { return 695; }
EXPORT uint16_t uniffi_scoring_core_checksum_func_engine_version(void) { return 16720; }
EXPORT uint16_t uniffi_scoring_core_checksum_func_phonology_tables_version(void) { return 57713; }
EXPORT uint16_t uniffi_scoring_core_checksum_func_score_sentence_json(void) { return 25027; }
EXPORT uint16_t uniffi_scoring_core_checksum_func_score_word_json(void) { return 20376; }

EXPORT RustBuffer ffi_scoring_core_rustbuffer_alloc(uint64_t size, RustCallStatus *st) {
    (void)st;
    RustBuffer b = { size, size, calloc(size ? size : 1, 1) }; /* len = size: the caller writes into it */
    if (!b.data) abort();
    return b;
}
EXPORT RustBuffer ffi_scoring_core_rustbuffer_from_bytes(ForeignBytes fb, RustCallStatus *st) {
    RustBuffer b = ffi_scoring_core_rustbuffer_alloc(fb.len > 0 ? fb.len : 0, st);
    if (fb.len > 0) memcpy(b.data, fb.data, fb.len);
    return b;
}
EXPORT void ffi_scoring_core_rustbuffer_free(RustBuffer b, RustCallStatus *st) { (void)st; free(b.data); }
EXPORT RustBuffer ffi_scoring_core_rustbuffer_reserve(RustBuffer b, uint64_t additional, RustCallStatus *st) {
    (void)st;
    if (b.capacity < b.len + additional) {
        b.capacity = b.len + additional;
        if (!(b.data = realloc(b.data, b.capacity ? b.capacity : 1))) abort();
    }
    return b;
}

/* UniffiLib registers the rust_future family too; no function here is async, so none is reached. */
#define FUTURE(name, T)                                                                             \
    EXPORT void ffi_scoring_core_rust_future_poll_##name(uint64_t h, void (*cb)(uint64_t, int8_t), uint64_t d) { (void)h; if (cb) cb(d, 0); } \
    EXPORT void ffi_scoring_core_rust_future_cancel_##name(uint64_t h) { (void)h; }                \
    EXPORT void ffi_scoring_core_rust_future_free_##name(uint64_t h) { (void)h; }                  \
    EXPORT T ffi_scoring_core_rust_future_complete_##name(uint64_t h, RustCallStatus *st) {         \
        (void)h; T r; memset(&r, 0, sizeof r);                                                      \
        st->code = 2; st->error_buf = rb_text("scoring_core has no async functions"); return r;     \
    }
FUTURE(u8, uint8_t) FUTURE(i8, int8_t) FUTURE(u16, uint16_t) FUTURE(i16, int16_t)
FUTURE(u32, uint32_t) FUTURE(i32, int32_t) FUTURE(u64, uint64_t) FUTURE(i64, int64_t)
FUTURE(f32, float) FUTURE(f64, double) FUTURE(rust_buffer, RustBuffer)
EXPORT void ffi_scoring_core_rust_future_poll_void(uint64_t h, void (*cb)(uint64_t, int8_t), uint64_t d) { (void)h; if (cb) cb(d, 0); }
EXPORT void ffi_scoring_core_rust_future_cancel_void(uint64_t h) { (void)h; }
EXPORT void ffi_scoring_core_rust_future_free_void(uint64_t h) { (void)h; }
EXPORT void ffi_scoring_core_rust_future_complete_void(uint64_t h, RustCallStatus *st) {
    (void)h; st->code = 2; st->error_buf = rb_text("scoring_core has no async functions");
}

EXPORT RustBuffer uniffi_scoring_core_fn_func_engine_version(RustCallStatus *st) {
    (void)st;
    return rb_text(ENGINE_VERSION);
}

/* <dir>/version.txt as N; -1 when the directory or file is missing or unreadable. */
EXPORT int32_t uniffi_scoring_core_fn_func_phonology_tables_version(RustBuffer dir, RustCallStatus *st) {
    (void)st;
    char path[4096], line[64] = {0};
    snprintf(path, sizeof path, "%s/version.txt", rb_str(dir));
    rb_drop(dir);
    arena_free();
    FILE *f = fopen(path, "r");
    if (!f) return -1;
    size_t n = fread(line, 1, sizeof line - 1, f);
    fclose(f);
    line[n] = 0;
    char *p = line;
    while (*p == ' ' || *p == '\t' || *p == 'v' || *p == 'V') p++;
    if (*p < '0' || *p > '9') return -1;
    long v = 0;
    for (; *p >= '0' && *p <= '9' && v < 100000000; p++) v = v * 10 + (*p - '0');
    return (int32_t)v;
}

/* The bundle with each phoneme that has dialect (and, with L1 tolerance, L1) variants turned into
 * {"phoneme": p, "alts": [...]}, plus "overlays": {"dialect", "l1"} saying what was merged. */
EXPORT RustBuffer uniffi_scoring_core_fn_func_apply_overlays_json(RustBuffer bundle_json, RustBuffer phonology_dir,
        RustBuffer overlay, RustBuffer user_overlay, int8_t l1_tolerance, RustCallStatus *st) {
    SB out = {0};
    int bad = 0;
    err[0] = 0;
    J *bundle = jparse(rb_str(bundle_json), "bundle_json");
    const char *dir = rb_str(phonology_dir), *dialect = rb_optstr(overlay), *l1 = rb_optstr(user_overlay);
    J *tables = bundle ? tables_load(dir) : NULL;
    if (bundle && bundle->t != JOBJ) bundle = fail("bundle_json is not a JSON object");
    if (bundle && !tables && err[0] && strstr(err, "overlays.json")) bundle = NULL;
    const char *canon = jstr(bundle, "canonical_dialect");
    J *maps[2] = { NULL, NULL };
    if (bundle && !(canon && dialect && !strcmp(canon, dialect))) maps[0] = overlay_map(tables, "dialects", dialect, &bad);
    if (bundle && l1_tolerance) maps[1] = overlay_map(tables, "l1", l1, &bad);
    if (bad) bundle = NULL;
    J *words = jget(bundle, "words");
    for (int w = 0; words && words->t == JARR && w < words->n; w++) {
        J *word = words->v[w];
        for (int i = 0; i < word->n && word->t == JOBJ; i++) {
            J *list = strcmp(word->k[i], "phonemes") ? NULL : phoneme_list(word->v[i]);
            if (!list) continue;
            word->v[i] = list;
            for (int p = 0; p < list->n; p++) {
                J *e = list->v[p];
                const char *ph = e->t == JSTR ? e->s : jstr(e, "phoneme"), *alts[32];
                int na = 0;
                J *own = e->t == JOBJ ? jget(e, "alts") : NULL;
                for (int k = 0; own && own->t == JARR && k < own->n && na < 32; k++) if (own->v[k]->t == JSTR) alts[na++] = own->v[k]->s;
                int before = na;
                if (ph) add_alts(maps, ph, alts, &na, 32);
                if (!ph || na == before) continue;
                J *o = jnew(JOBJ, 2), *a = jnew(JARR, na);
                o->k[0] = "phoneme"; o->v[0] = jtext(ph);
                o->k[1] = "alts"; o->v[1] = a; o->n = 2;
                for (int k = 0; k < na; k++) a->v[a->n++] = jtext(alts[k]);
                list->v[p] = o;
            }
        }
    }
    if (bundle) {
        J *info = jnew(JOBJ, 2), *b2 = jnew(JOBJ, bundle->n + 1);
        info->k[0] = "dialect"; info->v[0] = maps[0] && dialect ? jtext(dialect) : jnew(JNULL, 0);
        info->k[1] = "l1"; info->v[1] = maps[1] && l1 ? jtext(l1) : jnew(JNULL, 0); info->n = 2;
        for (int i = 0; i < bundle->n; i++) if (strcmp(bundle->k[i], "overlays")) { b2->k[b2->n] = bundle->k[i]; b2->v[b2->n++] = bundle->v[i]; }
        b2->k[b2->n] = "overlays"; b2->v[b2->n++] = info;
        jwrite(&out, b2);
    } else set_error(st, err);
    rb_drop(bundle_json); rb_drop(phonology_dir); rb_drop(overlay); rb_drop(user_overlay);
    arena_free();
    if (!bundle) { free(out.p); return (RustBuffer){ 0, 0, NULL }; }
    return sb_take(&out);
}

EXPORT RustBuffer uniffi_scoring_core_fn_func_score_sentence_json(RustBuffer log_posteriors, int32_t frames, int32_t vocab,
        RustBuffer vocab_json, RustBuffer bundle_json, double duration_ms, RustBuffer user_pcm, double speech_ratio,
        RustBuffer options_json, RustCallStatus *st) {
    Ctx c = {0};
    Vocab vb;
    SB out = {0};
    size_t npcm = 0;
    err[0] = 0;
    const uint8_t *pcm = rb_bytes(user_pcm, &npcm);
    J *bundle = NULL, *words = NULL;
    int ok = pcm && ctx_init(&c, &vb, log_posteriors, frames, vocab, vocab_json, duration_ms)
        && (bundle = jparse(rb_str(bundle_json), "bundle_json"));
    if (ok && bundle->t != JOBJ) ok = !!fail("bundle_json is not a JSON object");
    if (ok) {
        double curve[64];
        int ncurve = read_curve(rb_str(options_json), curve, 32);
        err[0] = 0;
        words = jget(bundle, "words");
        int nw = words && words->t == JARR ? words->n : 0, total = 0, unscorable = 0;
        for (int w = 0; w < nw; w++) { J *l = phoneme_list(jget(words->v[w], "phonemes")); total += l ? l->n : 0; }
        Word *wd = am((nw + 1) * sizeof(Word));
        c.u = am((total + 1) * sizeof(Unit));
        for (int w = 0; w < nw; w++) {
            J *wj = words->v[w];
            wd[w].text = jstr(wj, "word") ? jstr(wj, "word") : jstr(wj, "text") ? jstr(wj, "text") : "";
            add_word(&c, &wd[w], phoneme_list(jget(wj, "phonemes")), (J *[]){ NULL, NULL });
            unscorable += wd[w].unscorable;
        }
        if (c.L) align(&c);
        score_units(&c, curve, ncurve);
        /* words and sentence */
        double acc = 0, fl, pr, overall;
        int spoken_words = 0, produced_units = 0;
        sb_s(&out, "{\"result\":{\"words\":[");
        for (int w = 0; w < nw; w++) {
            int produced, scorable = wd[w].units1 > wd[w].units0;
            double s = word_score(&c, &wd[w], &produced);
            if (w) sb_s(&out, ",");
            sb_s(&out, "{\"word\":"); sb_str(&out, wd[w].text);
            if (scorable) { sb_s(&out, ",\"accuracy_score\":"); sb_num(&out, s); }
            sb_s(&out, ",\"error_type\":");
            sb_s(&out, !scorable ? "\"None\"" : !produced ? "\"omission\"" : s < 60 ? "\"mispronunciation\"" : "\"None\"");
            sb_s(&out, ",\"phonemes\":[");
            for (int i = wd[w].units0; i < wd[w].units1; i++) {
                if (i > wd[w].units0) sb_s(&out, ",");
                write_phoneme(&out, &c.u[i], "score");
                produced_units += c.u[i].produced;
            }
            sb_s(&out, "]}");
            if (scorable && produced) { acc += s; spoken_words++; }
        }
        acc = spoken_words ? acc / spoken_words : 0;
        double comp = c.L ? 100.0 * produced_units / c.L : 0;
        fl = 100 * fmin(1, fmax(0, speech_ratio) / 0.4) * (1 - pause_fraction(&c));
        pr = prosody(le_floats(pcm, npcm / 4), npcm / 4, jget(bundle, "reference_contour"));
        const char *mode = !c.L ? "fluency_only" : unscorable ? "partial" : "full";
        if (!c.L) overall = isnan(pr) ? fl : 0.5 * fl + 0.5 * pr;
        else overall = isnan(pr) ? 0.5 * acc + 0.25 * comp + 0.25 * fl : 0.4 * acc + 0.2 * comp + 0.2 * fl + 0.2 * pr;
        sb_s(&out, "],\"overall_score\":"); sb_num(&out, overall);
        if (c.L) { sb_s(&out, ",\"accuracy_score\":"); sb_num(&out, acc); sb_s(&out, ",\"completeness_score\":"); sb_num(&out, comp); }
        sb_s(&out, ",\"fluency_score\":"); sb_num(&out, fl);
        if (!isnan(pr)) { sb_s(&out, ",\"prosody_score\":"); sb_num(&out, pr); }
        sb_s(&out, ",\"scoring_mode\":\""); sb_s(&out, mode); sb_s(&out, "\"}}");
    } else set_error(st, err);
    rb_drop(log_posteriors); rb_drop(vocab_json); rb_drop(bundle_json); rb_drop(user_pcm); rb_drop(options_json);
    arena_free();
    if (!ok) { free(out.p); return (RustBuffer){ 0, 0, NULL }; }
    return sb_take(&out);
}

EXPORT RustBuffer uniffi_scoring_core_fn_func_score_word_json(RustBuffer log_posteriors, int32_t frames, int32_t vocab,
        RustBuffer vocab_json, RustBuffer word, RustBuffer phonemes_json, RustBuffer dialect, RustBuffer phonology_dir,
        RustBuffer l1_override, int8_t l1_tolerance, double duration_ms, RustBuffer options_json, RustCallStatus *st) {
    Ctx c = {0};
    Vocab vb;
    Word w = {0};
    SB out = {0};
    J *list = NULL;
    double curve[64];
    err[0] = 0;
    int ncurve = 0, bad = 0, ok = ctx_init(&c, &vb, log_posteriors, frames, vocab, vocab_json, duration_ms)
        && (list = phoneme_list(jparse(rb_str(phonemes_json), "phonemes_json")));
    if (ok && (list->t != JARR || !list->n)) ok = !!fail("phonemes_json is not a non-empty JSON array");
    if (ok) {
        ncurve = read_curve(rb_str(options_json), curve, 32);
        err[0] = 0;
        J *tables = tables_load(rb_str(phonology_dir));
        J *maps[2] = { overlay_map(tables, "dialects", rb_str(dialect), &bad),
                       l1_tolerance ? overlay_map(tables, "l1", rb_optstr(l1_override), &bad) : NULL };
        c.u = am((list->n + 1) * sizeof(Unit));
        w.text = rb_str(word);
        add_word(&c, &w, list, maps);
        if (bad || !c.L) {
            ok = 0;
            if (!bad) fail("none of the phonemes of '%s' is in the model's vocab", w.text);
        }
    }
    if (ok) {
        int produced;
        if (c.L) align(&c);
        score_units(&c, curve, ncurve);
        double s = word_score(&c, &w, &produced);
        sb_s(&out, "{\"word\":"); sb_str(&out, w.text);
        sb_s(&out, produced ? ",\"produced\":true" : ",\"produced\":false");
        sb_s(&out, ",\"accuracy\":"); sb_num(&out, s);
        sb_s(&out, ",\"phoneme_scores\":[");
        for (int i = 0; i < c.L; i++) { if (i) sb_s(&out, ","); write_phoneme(&out, &c.u[i], "score"); }
        sb_s(&out, "]}");
    } else set_error(st, err);
    rb_drop(log_posteriors); rb_drop(vocab_json); rb_drop(word); rb_drop(phonemes_json); rb_drop(dialect);
    rb_drop(phonology_dir); rb_drop(l1_override); rb_drop(options_json);
    arena_free();
    if (!ok) { free(out.p); return (RustBuffer){ 0, 0, NULL }; }
    return sb_take(&out);
}
