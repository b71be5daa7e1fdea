/*
 * Stand-in for the native PDF renderer that PDFCore loads as "pdf". It is not a renderer: it reads
 * the file's objects, those in object streams too (inflated with zlib, and decrypted with RC4 or
 * AES-128 when the file is encrypted), finds the trailer or the cross-reference stream's
 * dictionary, counts the pages of the page tree and reads each page's MediaBox, checks the standard
 * security handler's user password (revisions 2 to 4), and draws a page as a plain white page with
 * a thin grey border. Text, links, widgets and annotations come back empty.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <zlib.h>

typedef struct {
    char *buf;
    long len;
    long *objs;      /* offset just past "N G obj", by object number; -1 when absent */
    int nobjs;
    long *pages;     /* offsets of the page dictionaries, in page tree order */
    int npages, cap;
    int current;
    long trailer;    /* offset of the trailer dictionary, or of the cross-reference stream's */
    long encrypt;    /* offset of the /Encrypt dictionary, -1 without one */
    unsigned char id0[64];
    int id0len;
    int authenticated;
    unsigned char key[16];   /* the file key, once a password has been accepted */
    int keylen;
} Doc;

static const unsigned char PAD[32] = {
    0x28, 0xBF, 0x4E, 0x5E, 0x4E, 0x75, 0x8A, 0x41, 0x64, 0x00, 0x4E, 0x56, 0xFF, 0xFA, 0x01, 0x08,
    0x2E, 0x2E, 0x00, 0xB6, 0xD0, 0x68, 0x3E, 0x80, 0x2F, 0x0C, 0xA9, 0xFE, 0x64, 0x53, 0x69, 0x7A};

/* ---- MD5 (RFC 1321) and RC4, for the security handler ---- */
static const unsigned int MD5_K[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391};
static const int MD5_R[16] = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

static void md5(const unsigned char *msg, size_t len, unsigned char out[16]) {
    unsigned int h[4] = {0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476};
    size_t total = ((len + 8) / 64 + 1) * 64;
    unsigned char *m = calloc(total, 1);
    memcpy(m, msg, len);
    m[len] = 0x80;
    unsigned long long bits = (unsigned long long) len * 8;
    for (int i = 0; i < 8; i++) m[total - 8 + i] = (unsigned char) (bits >> (8 * i));
    for (size_t off = 0; off < total; off += 64) {
        unsigned int w[16], a = h[0], b = h[1], c = h[2], d = h[3];
        for (int i = 0; i < 16; i++)
            w[i] = m[off + 4 * i] | m[off + 4 * i + 1] << 8 | m[off + 4 * i + 2] << 16 | (unsigned int) m[off + 4 * i + 3] << 24;
        for (int i = 0; i < 64; i++) {
            unsigned int f; int g;
            if (i < 16) { f = (b & c) | (~b & d); g = i; }
            else if (i < 32) { f = (d & b) | (~d & c); g = (5 * i + 1) % 16; }
            else if (i < 48) { f = b ^ c ^ d; g = (3 * i + 5) % 16; }
            else { f = c ^ (b | ~d); g = (7 * i) % 16; }
            unsigned int t = d; d = c; c = b;
            unsigned int x = a + f + MD5_K[i] + w[g];
            int s = MD5_R[(i / 16) * 4 + i % 4];
            b = b + ((x << s) | (x >> (32 - s)));
            a = t;
        }
        h[0] += a; h[1] += b; h[2] += c; h[3] += d;
    }
    free(m);
    for (int i = 0; i < 16; i++) out[i] = (unsigned char) (h[i / 4] >> (8 * (i % 4)));
}

static void rc4(const unsigned char *key, int klen, unsigned char *data, int len) {
    unsigned char s[256];
    int i, j = 0;
    for (i = 0; i < 256; i++) s[i] = (unsigned char) i;
    for (i = 0; i < 256; i++) {
        j = (j + s[i] + key[i % klen]) & 255;
        unsigned char t = s[i]; s[i] = s[j]; s[j] = t;
    }
    i = j = 0;
    for (int k = 0; k < len; k++) {
        i = (i + 1) & 255; j = (j + s[i]) & 255;
        unsigned char t = s[i]; s[i] = s[j]; s[j] = t;
        data[k] ^= s[(s[i] + s[j]) & 255];
    }
}

/* ---- AES-128 decryption (FIPS-197), for the AESV2 crypt filter ---- */
static unsigned char SBOX[256], INV_SBOX[256];

static unsigned char xtime(unsigned char a) { return (unsigned char) (a << 1 ^ (a & 0x80 ? 0x1B : 0)); }

static unsigned char gmul(unsigned char a, unsigned char b) {
    unsigned char r = 0;
    for (; b; b >>= 1, a = xtime(a)) if (b & 1) r ^= a;
    return r;
}

/* Builds the S-box: each byte's inverse in GF(2^8), then the affine map. */
static void aes_tables(void) {
    for (int x = 0; x < 256; x++) {
        unsigned char inv = 0;
        for (int y = 1; y < 256 && x; y++) if (gmul((unsigned char) x, (unsigned char) y) == 1) { inv = (unsigned char) y; break; }
        unsigned char s = inv;
        for (int i = 1; i < 5; i++) s ^= (unsigned char) (inv << i | inv >> (8 - i));
        SBOX[x] = s ^ 0x63;
        INV_SBOX[SBOX[x]] = (unsigned char) x;
    }
}

static void aes128_expand(const unsigned char key[16], unsigned char rk[176]) {
    if (!SBOX[0]) aes_tables();
    memcpy(rk, key, 16);
    unsigned char rcon = 1;
    for (int i = 16; i < 176; i += 4) {
        unsigned char t[4] = {rk[i - 4], rk[i - 3], rk[i - 2], rk[i - 1]};
        if (i % 16 == 0) {
            unsigned char t0 = t[0];
            t[0] = SBOX[t[1]] ^ rcon; t[1] = SBOX[t[2]]; t[2] = SBOX[t[3]]; t[3] = SBOX[t0];
            rcon = xtime(rcon);
        }
        for (int j = 0; j < 4; j++) rk[i + j] = rk[i - 16 + j] ^ t[j];
    }
}

/* Decrypts one 16-byte block in place; byte r + 4c of the state is row r, column c. */
static void aes128_decrypt(const unsigned char rk[176], unsigned char s[16]) {
    for (int round = 10; round >= 0; round--) {
        for (int i = 0; i < 16; i++) s[i] ^= rk[16 * round + i];
        if (round == 0) break;
        if (round < 10)
            for (int c = 0; c < 4; c++) {
                unsigned char *m = s + 4 * c, a0 = m[0], a1 = m[1], a2 = m[2], a3 = m[3];
                m[0] = gmul(a0, 14) ^ gmul(a1, 11) ^ gmul(a2, 13) ^ gmul(a3, 9);
                m[1] = gmul(a0, 9) ^ gmul(a1, 14) ^ gmul(a2, 11) ^ gmul(a3, 13);
                m[2] = gmul(a0, 13) ^ gmul(a1, 9) ^ gmul(a2, 14) ^ gmul(a3, 11);
                m[3] = gmul(a0, 11) ^ gmul(a1, 13) ^ gmul(a2, 9) ^ gmul(a3, 14);
            }
        unsigned char t[16];
        for (int r = 0; r < 4; r++)
            for (int c = 0; c < 4; c++) t[r + 4 * ((c + r) % 4)] = INV_SBOX[s[r + 4 * c]];
        memcpy(s, t, 16);
    }
}

/* ---- a small reader of PDF objects ---- */
static int is_ws(char c) { return c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f' || c == 0; }
static int is_delim(char c) { return is_ws(c) || strchr("/<>[]()%{}", c) != NULL; }

static long skip_ws(Doc *d, long p) {
    while (p < d->len) {
        if (d->buf[p] == '%') { while (p < d->len && d->buf[p] != '\n' && d->buf[p] != '\r') p++; }
        else if (is_ws(d->buf[p])) p++;
        else break;
    }
    return p;
}

/* Skips one value (number, name, string, array, dictionary or keyword) and returns the offset after it. */
static long skip_value(Doc *d, long p) {
    p = skip_ws(d, p);
    if (p >= d->len) return p;
    char c = d->buf[p];
    if (c == '(') {
        int depth = 0;
        for (; p < d->len; p++) {
            if (d->buf[p] == '\\') p++;
            else if (d->buf[p] == '(') depth++;
            else if (d->buf[p] == ')' && --depth == 0) return p + 1;
        }
        return p;
    }
    if (c == '<' && p + 1 < d->len && d->buf[p + 1] != '<') {
        while (p < d->len && d->buf[p] != '>') p++;
        return p + 1;
    }
    if (c == '[' || c == '<') {
        int dict = c == '<';
        p += dict ? 2 : 1;
        for (;;) {
            p = skip_ws(d, p);
            if (p >= d->len) return p;
            if (!dict && d->buf[p] == ']') return p + 1;
            if (dict && d->buf[p] == '>' && p + 1 < d->len && d->buf[p + 1] == '>') return p + 2;
            p = skip_value(d, p);
        }
    }
    if (c == '/') p++;
    else if (c == ']' || c == '>') return p + 1;
    while (p < d->len && !is_delim(d->buf[p])) p++;
    return p;
}

/* The offset of the value of /key in the dictionary at p, or -1. */
static long dict_get(Doc *d, long p, const char *key) {
    if (p < 0) return -1;
    p = skip_ws(d, p);
    if (p + 1 >= d->len || d->buf[p] != '<' || d->buf[p + 1] != '<') return -1;
    p += 2;
    size_t klen = strlen(key);
    for (;;) {
        p = skip_ws(d, p);
        if (p >= d->len || d->buf[p] == '>') return -1;
        long name = p;
        p = skip_value(d, p);
        if (d->buf[name] == '/' && (size_t) (p - name - 1) == klen && memcmp(d->buf + name + 1, key, klen) == 0)
            return skip_ws(d, p);
        p = skip_value(d, p);
    }
}

static double number_at(Doc *d, long p) { return p < 0 ? 0 : strtod(d->buf + skip_ws(d, p), NULL); }

/* Follows "N G R" to the object's body; any other value is returned as it stands. */
static long resolve(Doc *d, long p) {
    if (p < 0) return -1;
    p = skip_ws(d, p);
    char *end;
    long num = strtol(d->buf + p, &end, 10);
    if (end == d->buf + p) return p;
    long q = skip_value(d, skip_value(d, p));
    q = skip_ws(d, q);
    if (q < d->len && d->buf[q] == 'R' && (q + 1 >= d->len || is_delim(d->buf[q + 1])))
        return (num >= 0 && num < d->nobjs && d->objs[num] >= 0) ? skip_ws(d, d->objs[num]) : -1;
    return p;
}

static long lookup(Doc *d, long dict, const char *key) { return resolve(d, dict_get(d, dict, key)); }

/* Decodes a literal or hex string at p into out; returns its length. */
static int string_at(Doc *d, long p, unsigned char *out, int max) {
    int n = 0;
    if (p < 0) return 0;
    p = skip_ws(d, p);
    if (d->buf[p] == '<') {
        int hi = -1;
        for (p++; p < d->len && d->buf[p] != '>' && n < max; p++) {
            char c = d->buf[p];
            int v = c >= '0' && c <= '9' ? c - '0' : c >= 'a' && c <= 'f' ? c - 'a' + 10 : c >= 'A' && c <= 'F' ? c - 'A' + 10 : -1;
            if (v < 0) continue;
            if (hi < 0) hi = v; else { out[n++] = (unsigned char) (hi << 4 | v); hi = -1; }
        }
        if (hi >= 0 && n < max) out[n++] = (unsigned char) (hi << 4);
        return n;
    }
    if (d->buf[p] != '(') return 0;
    int depth = 1;
    for (p++; p < d->len && n < max; p++) {
        char c = d->buf[p];
        if (c == '\\' && p + 1 < d->len) {
            c = d->buf[++p];
            if (c >= '0' && c <= '7') {
                int v = 0;
                for (int k = 0; k < 3 && p < d->len && d->buf[p] >= '0' && d->buf[p] <= '7'; k++) v = v * 8 + d->buf[p++] - '0';
                p--;
                out[n++] = (unsigned char) v;
                continue;
            }
            if (c == '\r' || c == '\n') continue;
            out[n++] = (unsigned char) (c == 'n' ? '\n' : c == 'r' ? '\r' : c == 't' ? '\t' : c == 'b' ? '\b' : c == 'f' ? '\f' : c);
            continue;
        }
        if (c == '(') depth++;
        if (c == ')' && --depth == 0) break;
        out[n++] = (unsigned char) c;
    }
    return n;
}

static void add_pages(Doc *d, long node, int depth) {
    if (node < 0 || depth > 32) return;
    long kids = lookup(d, node, "Kids");
    if (kids < 0 || d->buf[kids] != '[') {
        if (d->npages == d->cap) {
            d->cap = d->cap ? d->cap * 2 : 16;
            d->pages = realloc(d->pages, d->cap * sizeof(long));
        }
        d->pages[d->npages++] = node;
        return;
    }
    long end = skip_value(d, kids);
    long p = kids + 1;
    while ((p = skip_ws(d, p)) < end - 1) {
        add_pages(d, resolve(d, p), depth + 1);
        p = skip_value(d, skip_value(d, skip_value(d, p)));
    }
}

static void set_object(Doc *d, long num, long offset) {
    if (num < 0 || num > 10000000) return;
    if (num >= d->nobjs) {
        int n = (int) num + 64;
        d->objs = realloc(d->objs, n * sizeof(long));
        for (int i = d->nobjs; i < n; i++) d->objs[i] = -1;
        d->nobjs = n;
    }
    d->objs[num] = offset;
}

static void index_objects(Doc *d) {
    for (long p = 0; p + 3 <= d->len; p++) {
        if (memcmp(d->buf + p, "obj", 3) != 0 || (p + 3 < d->len && !is_delim(d->buf[p + 3])) || p == 0 || !is_ws(d->buf[p - 1]))
            continue;
        long q = p - 1;
        while (q > 0 && is_ws(d->buf[q])) q--;
        while (q > 0 && d->buf[q] >= '0' && d->buf[q] <= '9') q--;
        while (q > 0 && is_ws(d->buf[q])) q--;
        long e = q;
        while (q > 0 && d->buf[q - 1] >= '0' && d->buf[q - 1] <= '9') q--;
        if (e < q || d->buf[q] < '0' || d->buf[q] > '9') continue;
        set_object(d, strtol(d->buf + q, NULL, 10), p + 3);
    }
}

/* The last trailer dictionary; without one, the dictionary of the cross-reference stream that the
   last startxref points at. */
static long find_trailer(Doc *d) {
    for (long p = d->len - 7; p >= 0; p--)
        if (memcmp(d->buf + p, "trailer", 7) == 0) return skip_ws(d, p + 7);
    for (long p = d->len - 9; p >= 0; p--)
        if (memcmp(d->buf + p, "startxref", 9) == 0) {
            long x = (long) number_at(d, p + 9);
            return x > 0 && x < d->len ? skip_ws(d, skip_value(d, skip_value(d, skip_value(d, x)))) : -1;
        }
    return -1;
}

/* Inflates len bytes at in; returns the malloc'ed output, as far as it could be inflated. */
static unsigned char *inflate_all(const unsigned char *in, long len, long *outlen) {
    z_stream z;
    memset(&z, 0, sizeof z);
    long cap = len * 4 + 1024;
    unsigned char *out = malloc(cap);
    *outlen = 0;
    if (inflateInit(&z) != Z_OK) return out;
    z.next_in = (Bytef *) in;
    z.avail_in = (uInt) len;
    int rc;
    do {
        if ((long) z.total_out == cap) out = realloc(out, cap *= 2);
        z.next_out = out + z.total_out;
        z.avail_out = (uInt) (cap - z.total_out);
        rc = inflate(&z, Z_NO_FLUSH);
    } while (rc == Z_OK);
    *outlen = (long) z.total_out;
    inflateEnd(&z);
    return out;
}

/* Decrypts the stream data of object num gen in place with the file key (Algorithm 1 of the
   standard security handler); returns the plain length. */
static long decrypt_stream(Doc *d, long num, long gen, unsigned char *data, long len) {
    int aes = 0;
    if (number_at(d, lookup(d, d->encrypt, "V")) == 4) {   /* crypt filters: the one StmF names */
        long stmf = lookup(d, d->encrypt, "StmF");
        char name[64] = "";
        if (stmf >= 0 && d->buf[stmf] == '/') {
            long e = skip_value(d, stmf);
            if (e - stmf - 1 < (long) sizeof name) memcpy(name, d->buf + stmf + 1, e - stmf - 1);
        }
        if (!*name || strcmp(name, "Identity") == 0) return len;
        long cfm = lookup(d, lookup(d, lookup(d, d->encrypt, "CF"), name), "CFM");
        aes = cfm >= 0 && strncmp(d->buf + cfm, "/AESV2", 6) == 0;
    }
    unsigned char buf[25], key[16], rk[176];
    memcpy(buf, d->key, d->keylen);
    int k = d->keylen;
    buf[k++] = (unsigned char) num; buf[k++] = (unsigned char) (num >> 8); buf[k++] = (unsigned char) (num >> 16);
    buf[k++] = (unsigned char) gen; buf[k++] = (unsigned char) (gen >> 8);
    if (aes) { memcpy(buf + k, "sAlT", 4); k += 4; }
    md5(buf, k, key);
    int n = d->keylen + 5 > 16 ? 16 : d->keylen + 5;
    if (!aes) { rc4(key, n, data, (int) len); return len; }
    if (len < 32 || len % 16) return 0;
    aes128_expand(key, rk);
    for (long i = len - 16; i >= 16; i -= 16) {   /* CBC, the first block being the IV */
        aes128_decrypt(rk, data + i);
        for (int j = 0; j < 16; j++) data[i + j] ^= data[i - 16 + j];
    }
    int pad = data[len - 1];
    len -= 16 + (pad >= 1 && pad <= 16 ? pad : 0);
    memmove(data, data + 16, len);
    return len;
}

/* Appends the objects of each object stream to the buffer, decrypted and inflated, and indexes them
   where no object of that number was read from the file itself. */
static void read_object_streams(Doc *d) {
    long len = d->len;
    int nobjs = d->nobjs;
    for (int i = 0; i < nobjs; i++) {
        long obj = d->objs[i] < 0 || d->objs[i] >= len ? -1 : skip_ws(d, d->objs[i]);
        long type = lookup(d, obj, "Type");
        if (type < 0 || strncmp(d->buf + type, "/ObjStm", 7) != 0) continue;
        long filter = lookup(d, obj, "Filter");
        if (filter >= 0 && d->buf[filter] == '[') filter = skip_ws(d, filter + 1);
        if (filter >= 0 && strncmp(d->buf + filter, "/FlateDecode", 12) != 0) continue;
        long p = skip_ws(d, skip_value(d, obj)), n = (long) number_at(d, lookup(d, obj, "Length"));
        if (strncmp(d->buf + p, "stream", 6) != 0) continue;
        p += 6;
        if (d->buf[p] == '\r') p++;
        if (d->buf[p] == '\n') p++;
        if (n <= 0 || p + n > len) continue;
        unsigned char *data = malloc(n);
        memcpy(data, d->buf + p, n);
        if (d->encrypt >= 0) {
            long q = d->objs[i] - 4;   /* "N G obj": the generation stands before "obj" */
            while (q > 0 && is_ws(d->buf[q])) q--;
            while (q > 0 && d->buf[q - 1] >= '0' && d->buf[q - 1] <= '9') q--;
            n = decrypt_stream(d, i, strtol(d->buf + q, NULL, 10), data, n);
        }
        long plen = n;
        unsigned char *plain = data;
        if (filter >= 0) { plain = inflate_all(data, n, &plen); free(data); }
        long base = d->len + 1;
        d->buf = realloc(d->buf, base + plen + 1);
        d->buf[d->len] = '\n';
        memcpy(d->buf + base, plain, plen);
        free(plain);
        d->len = base + plen;
        d->buf[d->len] = 0;
        long first = base + (long) number_at(d, lookup(d, obj, "First"));
        long count = (long) number_at(d, lookup(d, obj, "N"));
        for (long k = 0, q = base; k < count && q < first; k++) {
            long num = strtol(d->buf + skip_ws(d, q), NULL, 10);
            q = skip_value(d, q);
            long off = (long) number_at(d, q);
            q = skip_value(d, q);
            if (num >= 0 && first + off < d->len && (num >= d->nobjs || d->objs[num] < 0)) set_object(d, num, first + off);
        }
    }
}

/* Once the document can be read: the object streams, then the catalog's page tree. */
static void read_pages(Doc *d) {
    read_object_streams(d);
    long root = lookup(d, d->trailer, "Root");
    if (root < 0) {
        for (int i = 0; i < d->nobjs && root < 0; i++) {
            long t = lookup(d, d->objs[i] < 0 ? -1 : skip_ws(d, d->objs[i]), "Type");
            if (t >= 0 && strncmp(d->buf + t, "/Catalog", 8) == 0) root = skip_ws(d, d->objs[i]);
        }
    }
    add_pages(d, lookup(d, root, "Pages"), 0);
}

static int check_user_password(Doc *d, const char *password) {
    long enc = d->encrypt;
    int r = (int) number_at(d, lookup(d, enc, "R"));
    if (r < 2 || r > 4) return 0;
    long lenp = lookup(d, enc, "Length");
    int n = r == 2 ? 5 : (lenp < 0 ? 40 : (int) number_at(d, lenp)) / 8;
    if (n < 5 || n > 16) return 0;
    unsigned char o[64], u[64], buf[256], key[16], digest[16];
    int olen = string_at(d, lookup(d, enc, "O"), o, sizeof o);
    int ulen = string_at(d, lookup(d, enc, "U"), u, sizeof u);
    if (olen < 32 || ulen < 16) return 0;
    long pv = (long) number_at(d, lookup(d, enc, "P"));
    int plen = (int) strlen(password);
    if (plen > 32) plen = 32;
    int k = 0;
    memcpy(buf, password, plen);
    memcpy(buf + plen, PAD, 32 - plen);
    k = 32;
    memcpy(buf + k, o, 32); k += 32;
    for (int i = 0; i < 4; i++) buf[k++] = (unsigned char) (pv >> (8 * i));
    memcpy(buf + k, d->id0, d->id0len); k += d->id0len;
    md5(buf, k, digest);
    if (r >= 3)
        for (int i = 0; i < 50; i++) md5(digest, n, digest);
    memcpy(key, digest, n);
    int ok;
    if (r == 2) {
        memcpy(buf, PAD, 32);
        rc4(key, n, buf, 32);
        ok = ulen >= 32 && memcmp(buf, u, 32) == 0;
    } else {
        memcpy(buf, PAD, 32);
        memcpy(buf + 32, d->id0, d->id0len);
        md5(buf, 32 + d->id0len, digest);
        for (int i = 0; i < 20; i++) {
            unsigned char x[16];
            for (int j = 0; j < n; j++) x[j] = (unsigned char) (key[j] ^ i);
            rc4(x, n, digest, 16);
        }
        ok = memcmp(digest, u, 16) == 0;
    }
    if (ok) { memcpy(d->key, key, n); d->keylen = n; }
    return ok;
}

/* ---- JNI ---- */
static Doc *doc_of(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jfieldID f = (*env)->GetFieldID(env, cls, "globals", "J");
    return (Doc *) (intptr_t) (*env)->GetLongField(env, self, f);
}

#define FN(ret, name) JNIEXPORT ret JNICALL Java_com_lanrobex_office_pdf_core_PDFCore_##name

FN(jlong, openFile)(JNIEnv *env, jobject self, jstring path) {
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(name, "rb");
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (!f) return 0;
    Doc *d = calloc(1, sizeof(Doc));
    fseek(f, 0, SEEK_END);
    d->len = ftell(f);
    fseek(f, 0, SEEK_SET);
    d->buf = malloc(d->len + 1);
    d->len = (long) fread(d->buf, 1, d->len, f);
    d->buf[d->len] = 0;
    fclose(f);
    if (d->len < 5 || memcmp(d->buf, "%PDF-", 5) != 0) {
        free(d->buf); free(d);
        return 0;
    }
    index_objects(d);
    d->trailer = find_trailer(d);
    d->encrypt = lookup(d, d->trailer, "Encrypt");
    long id = lookup(d, d->trailer, "ID");
    if (id >= 0 && d->buf[id] == '[') d->id0len = string_at(d, id + 1, d->id0, sizeof d->id0);
    d->authenticated = d->encrypt < 0 || check_user_password(d, "");
    if (d->authenticated) read_pages(d);
    return (jlong) (intptr_t) d;
}

FN(jstring, fileFormatInternal)(JNIEnv *env, jobject self) { return (*env)->NewStringUTF(env, "PDF"); }

FN(jboolean, isUnencryptedPDFInternal)(JNIEnv *env, jobject self) { return doc_of(env, self)->encrypt < 0; }

FN(jint, countPagesInternal)(JNIEnv *env, jobject self) { return doc_of(env, self)->npages; }

FN(void, gotoPageInternal)(JNIEnv *env, jobject self, jint page) {
    Doc *d = doc_of(env, self);
    if (page >= 0 && page < d->npages) d->current = page;
}

/* The current page's MediaBox, inherited from its parents when the page has none; Letter size without one. */
static void media_box(Doc *d, double box[4]) {
    long node = d->npages ? d->pages[d->current] : -1;
    for (int depth = 0; node >= 0 && depth < 32; depth++) {
        long mb = lookup(d, node, "MediaBox");
        if (mb >= 0 && d->buf[mb] == '[') {
            long p = mb + 1;
            for (int i = 0; i < 4; i++) { box[i] = number_at(d, p); p = skip_value(d, p); }
            return;
        }
        node = lookup(d, node, "Parent");
    }
    box[0] = box[1] = 0; box[2] = 612; box[3] = 792;
}

FN(jfloat, getPageWidth)(JNIEnv *env, jobject self) {
    double b[4]; media_box(doc_of(env, self), b);
    return (jfloat) (b[2] > b[0] ? b[2] - b[0] : b[0] - b[2]);
}

FN(jfloat, getPageHeight)(JNIEnv *env, jobject self) {
    double b[4]; media_box(doc_of(env, self), b);
    return (jfloat) (b[3] > b[1] ? b[3] - b[1] : b[1] - b[3]);
}

/* Paints the patch of a pageW x pageH page: white, with a one-pixel grey border on the page's edge. */
static void paint(JNIEnv *env, jobject bitmap, int pageW, int pageH, int px, int py, int pw, int ph) {
    if (pw <= 0 || ph <= 0) return;
    jintArray pixels = (*env)->NewIntArray(env, pw * ph);
    jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
    for (int y = 0; y < ph; y++)
        for (int x = 0; x < pw; x++) {
            int gx = px + x, gy = py + y;
            int edge = gx == 0 || gy == 0 || gx == pageW - 1 || gy == pageH - 1;
            p[y * pw + x] = edge ? (jint) 0xFF808080 : (jint) 0xFFFFFFFF;
        }
    (*env)->ReleaseIntArrayElements(env, pixels, p, 0);
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID set = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
    (*env)->CallVoidMethod(env, bitmap, set, pixels, 0, pw, 0, 0, pw, ph);
    (*env)->DeleteLocalRef(env, pixels);
}

FN(void, drawPage)(JNIEnv *env, jobject self, jobject bitmap, jint pageW, jint pageH, jint px, jint py, jint pw, jint ph, jlong cookie) {
    paint(env, bitmap, pageW, pageH, px, py, pw, ph);
}

FN(void, updatePageInternal)(JNIEnv *env, jobject self, jobject bitmap, jint page, jint pageW, jint pageH, jint px, jint py, jint pw, jint ph, jlong cookie) {
    paint(env, bitmap, pageW, pageH, px, py, pw, ph);
}

static jobjectArray empty(JNIEnv *env, const char *cls) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, cls), NULL);
}

FN(jobjectArray, text)(JNIEnv *env, jobject self) { return empty(env, "[[[Lcom/lanrobex/office/pdf/core/TextChar;"); }

FN(jobjectArray, getPageLinksInternal)(JNIEnv *env, jobject self, jint page) { return empty(env, "com/lanrobex/office/pdf/core/LinkInfo"); }

FN(jobjectArray, getWidgetAreasInternal)(JNIEnv *env, jobject self, jint page) { return empty(env, "android/graphics/RectF"); }

FN(jobjectArray, getAnnotationsInternal)(JNIEnv *env, jobject self, jint page) { return empty(env, "com/lanrobex/office/pdf/core/Annotation"); }

FN(jboolean, needsPasswordInternal)(JNIEnv *env, jobject self) { return !doc_of(env, self)->authenticated; }

FN(jboolean, authenticatePasswordInternal)(JNIEnv *env, jobject self, jstring password) {
    Doc *d = doc_of(env, self);
    if (d->encrypt < 0) return JNI_TRUE;
    const char *pw = (*env)->GetStringUTFChars(env, password, NULL);
    int ok = check_user_password(d, pw);
    (*env)->ReleaseStringUTFChars(env, password, pw);
    if (ok && !d->authenticated) {
        d->authenticated = 1;
        read_pages(d);
    }
    return ok ? JNI_TRUE : JNI_FALSE;
}

FN(jlong, createCookie)(JNIEnv *env, jobject self) { return (jlong) (intptr_t) calloc(1, sizeof(int)); }

FN(void, destroyCookie)(JNIEnv *env, jobject self, jlong cookie) { free((void *) (intptr_t) cookie); }

FN(void, abortCookie)(JNIEnv *env, jobject self, jlong cookie) { if (cookie) *(int *) (intptr_t) cookie = 1; }

FN(jboolean, javascriptSupported)(JNIEnv *env, jobject self) { return JNI_FALSE; }
