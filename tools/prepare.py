#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks the classes of every AAR that Maven resolved (target/aars-main.txt, aars-test.txt) into
   target/classes (test-only AARs into target/test-classes), where javac, kotlinc and Surefire see them.
2. Copies the AARs' res/ folders, rewrites what Debian's aapt 10 (API 29) can't read, and runs aapt
   on the app's manifest and res/ (first, so it wins) with every AAR's res/: R.java for the app and
   each library package, compiled into target/classes, and target/resources.ap_ for Robolectric.
3. Links every file of src/main/java but the pom's exclude list into target/app-src, the tree that
   the compilers read.
Each step is skipped when its inputs have not changed.
Usage: prepare.py <project dir> <excluded paths, separated by white space> [build dir]
"""
import hashlib, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MAX_API = 29

root = sys.argv[1]
excludes = set(sys.argv[2].split()) if len(sys.argv) > 2 else set()
target = sys.argv[3] if len(sys.argv) > 3 else os.path.join(root, 'target')
classes = os.path.join(target, 'classes')
test_classes = os.path.join(target, 'test-classes')


def read_paths(name):
    path = os.path.join(target, name)
    if not os.path.exists(path):
        return []
    return [p for p in open(path).read().strip().split(os.pathsep) if p]


def digest(*parts):
    h = hashlib.sha256()
    for part in parts:
        h.update(repr(part).encode())
    return h.hexdigest()


def tree_stamp(*dirs):
    out = []
    for d in dirs:
        for base, _, files in os.walk(d):
            for f in sorted(files):
                p = os.path.join(base, f)
                out.append((p, os.path.getmtime(p), os.path.getsize(p)))
    return out


def up_to_date(name, key):
    stamp = os.path.join(target, name + '.stamp')
    if os.path.exists(stamp) and open(stamp).read() == key:
        return True
    return False


def mark(name, key):
    open(os.path.join(target, name + '.stamp'), 'w').write(key)


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for name in jars:
            with z.open(name) as f, zipfile.ZipFile(f) as jar:
                for entry in jar.namelist():
                    if entry.endswith('/') or entry.endswith('module-info.class'):
                        continue
                    if entry.startswith('META-INF/') and not entry.endswith('.kotlin_module'):
                        continue
                    jar.extract(entry, dest)


# ---------------------------------------------------------------- aapt 10 rewrites

def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], stdout=subprocess.PIPE,
                         stderr=subprocess.DEVNULL, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))


def api_of(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return int(m.group(1)) if m else 0


def rewrite_res(res, known, local_attrs, only_high):
    """Rewrites one copied res/ folder in place; notes what -vNN folders above 29 alone defined."""
    kept = set()
    dropped = []
    for folder in sorted(os.listdir(res)):
        path = os.path.join(res, folder)
        if api_of(folder) > MAX_API:
            dropped.append(path)
            continue
        for f in os.listdir(path):
            kept.update(resources_in(folder, os.path.join(path, f)))
    for path in dropped:
        folder = os.path.basename(path)
        for f in os.listdir(path):
            for res_type, name in resources_in(folder, os.path.join(path, f)):
                if (res_type, name) not in kept:
                    only_high.add((res_type, name))
        shutil.rmtree(path)
    for base, _, files in os.walk(res):
        for f in files:
            if f.endswith('.xml'):
                rewrite_xml(os.path.join(base, f), known, local_attrs)


def resources_in(folder, path):
    res_type = folder.split('-')[0]
    if res_type != 'values':
        return [(res_type, os.path.splitext(os.path.splitext(os.path.basename(path))[0])[0])]
    text = open(path, encoding='utf-8').read()
    out = []
    for tag, attrs in re.findall(r'<(\w[\w-]*)\s+([^>]*?)/?>', text):
        m = re.search(r'\bname="([^"]+)"', attrs)
        if not m or tag in ('attr', 'enum', 'flag', 'resources', 'public'):
            continue
        if tag == 'item':
            t = re.search(r'\btype="([^"]+)"', attrs)
            if not t:
                continue
            tag = t.group(1)
        tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}.get(tag, tag)
        out.append((tag, m.group(1)))
    return out


def rewrite_xml(path, known, local_attrs):
    text = open(path, encoding='utf-8').read()
    orig = text
    text = re.sub(r'<id\s+name="', '<item type="id" name="', text)
    text = text.replace('"@id/', '"@+id/')
    # fraction dimens
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>',
                  r'<item type="dimen" name="\1" format="fraction">\2</item>', text)
    # macros: inline their values
    macros = dict(re.findall(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', text))
    if macros:
        text = re.sub(r'\s*<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
        MACROS.update(macros)

    def styleable(m):
        body = m.group(0)

        def attr(a):
            m = re.search(r'\bname="([^"]+)"', a.group(0))
            name = m.group(1) if m else ''
            if name.startswith('android:'):
                short = name[len('android:'):]
                if short not in known:
                    local_attrs.add('android_' + short)
                    return '<attr name="android_%s"/>' % short
                return '<attr name="%s"/>' % name
            return a.group(0)
        return re.sub(r'<attr\b[^>]*?/>', attr, body)
    text = re.sub(r'<declare-styleable\b.*?</declare-styleable>', styleable, text, flags=re.S)
    # style items and XML attributes that name framework attributes API 29 lacks
    text = re.sub(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    if text != orig:
        open(path, 'w', encoding='utf-8').write(text)


MACROS = {}

DEFAULTS = {
    'color': '<color name="%s">#FF808080</color>',
    'dimen': '<dimen name="%s">0dp</dimen>',
    'bool': '<bool name="%s">false</bool>',
    'integer': '<integer name="%s">0</integer>',
    'string': '<string name="%s"></string>',
    'style': '<style name="%s"/>',
    'drawable': '<drawable name="%s">#00000000</drawable>',
    'layout': None,
}


def resources():
    aars = read_paths('aars-main.txt')
    manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
    app_res = os.path.join(root, 'src/main/res')
    app_assets = os.path.join(root, 'src/main/assets')
    key = digest(aars, tree_stamp(app_res, app_assets), os.path.getmtime(manifest),
                 os.path.getmtime(__file__))
    if up_to_date('resources', key):
        return
    work = os.path.join(target, 'aar-res')
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    if os.path.isdir(app_assets):
        shutil.copytree(app_assets, assets)
    else:
        os.makedirs(assets)
    known = framework_attrs()
    local_attrs, only_high = set(), set()
    res_dirs, packages = [], []
    for i, aar in enumerate(aars):
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            pkg = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            has_res = any(n.startswith('res/') and not n.endswith('/') for n in names)
            r_txt = z.read('R.txt').decode() if 'R.txt' in names else ''
            if has_res:
                dest = os.path.join(work, '%02d-%s' % (i, pkg))
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        z.extract(n, dest)
                rewrite_res(os.path.join(dest, 'res'), known, local_attrs, only_high)
                res_dirs.append(os.path.join(dest, 'res'))
            for n in names:
                if n.startswith('assets/') and not n.endswith('/'):
                    out = os.path.join(assets, n[len('assets/'):])
                    if not os.path.exists(out):
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        open(out, 'wb').write(z.read(n))
            if (has_res or r_txt.strip()) and pkg not in packages:
                packages.append(pkg)
    # inline macros everywhere, give local attrs and -v30+-only resources a plain definition
    for d in res_dirs:
        for base, _, files in os.walk(d):
            for f in files:
                p = os.path.join(base, f)
                if f.endswith('.xml') and MACROS:
                    t = open(p, encoding='utf-8').read()
                    n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: MACROS.get(m.group(1), m.group(0)), t)
                    if n != t:
                        open(p, 'w', encoding='utf-8').write(n)
    extra = os.path.join(work, 'zz-extra', 'res', 'values')
    os.makedirs(extra)
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
    for a in sorted(local_attrs):
        lines.append('  <attr name="%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>' % a)
    for res_type, name in sorted(only_high):
        d = DEFAULTS.get(res_type)
        if d:
            lines.append('  ' + d % name)
    lines.append('</resources>')
    open(os.path.join(extra, 'extra.xml'), 'w').write('\n'.join(lines) + '\n')
    res_dirs.append(os.path.dirname(extra))

    gen = os.path.join(target, 'generated-r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
           '-A', assets]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    sources = [os.path.join(b, f) for b, _, fs in os.walk(gen) for f in fs if f.endswith('.java')]
    os.makedirs(classes, exist_ok=True)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-J-Xmx2g',
                    '-d', classes] + sources, check=True)
    mark('resources', key)


def unpack():
    main, test = read_paths('aars-main.txt'), read_paths('aars-test.txt')
    key = digest(main, test)
    if up_to_date('classes', key) and os.path.isdir(classes):
        return
    os.makedirs(classes, exist_ok=True)
    os.makedirs(test_classes, exist_ok=True)
    for aar in main:
        unpack_classes(aar, classes)
    for aar in test:
        if aar not in main:
            unpack_classes(aar, test_classes)
    mark('classes', key)


def test_config():
    path = os.path.join(test_classes, 'com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            os.path.join(root, 'src/main/AndroidManifest.xml'),
            os.path.join(target, 'resources.ap_'), 'com.dalvivik.android.developertools'))


def link_sources():
    src = os.path.join(root, 'src/main/java')
    out = os.path.join(target, 'app-src')
    wanted = {}
    for base, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(base, f), src)
            if rel not in excludes:
                wanted[rel] = os.path.join(base, f)
    missing = excludes - set(os.path.relpath(os.path.join(b, f), src) for b, _, fs in os.walk(src) for f in fs)
    for m in sorted(missing):
        print('prepare.py: excluded file not found: ' + m, file=sys.stderr)
    have = {}
    for base, _, files in os.walk(out):
        for f in files:
            have[os.path.relpath(os.path.join(base, f), out)] = os.path.join(base, f)
    for rel, p in have.items():
        if rel not in wanted:
            os.remove(p)
    for rel, p in wanted.items():
        if rel not in have:
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(p, dest)
    # a source that left the build must not leave its classes behind
    for rel in excludes:
        stem = os.path.join(classes, os.path.splitext(rel)[0])
        for c in [stem + '.class'] + [os.path.join(os.path.dirname(stem), f) for f in
                                      (os.listdir(os.path.dirname(stem)) if os.path.isdir(os.path.dirname(stem)) else [])
                                      if f.startswith(os.path.basename(stem) + '$')]:
            if os.path.exists(c):
                os.remove(c)


os.makedirs(target, exist_ok=True)
unpack()
resources()
test_config()
link_sources()
