#!/usr/bin/env python3
"""Build step run by Maven at generate-sources, since no Android Gradle plugin runs here.

Unpacks the classes of the AAR dependencies, links their resources and the app's with Debian's
aapt2 (keeping the ids of the committed R.java files), writes the libraries' R classes and the
properties file through which Robolectric finds the manifest and the linked resources.
Argument: the android-all jar, whose android.R gives the framework ids newer than Debian's
framework-res.apk (API 29).
"""
import glob, os, re, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
OWN_R = {'com.pelroria.gyraline': 'src/main/java/com/pelroria/gyraline/R.java',
         'androidx.recyclerview': 'src/main/java/androidx/recyclerview/R.java'}
T, W = 'target', 'target/android'


def run(*cmd, **kw):
    return subprocess.run(cmd, check=True, text=True, capture_output=True, **kw).stdout


def expand_macros(res):
    """Debian's aapt2 doesn't know <macro>: put each macro's text where it is used."""
    files = glob.glob(f'{res}/**/*.xml', recursive=True)
    macros = {}
    for f in files:
        text = open(f, encoding='utf-8').read()
        found = re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text)
        if found:
            macros.update(found)
            open(f, 'w', encoding='utf-8').write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text))

    def expand(text):
        return re.sub(r'@macro/([\w.]+)', lambda m: expand(macros[m.group(1)].strip()), text)
    for f in files:
        text = open(f, encoding='utf-8').read()
        if '@macro/' in text:
            open(f, 'w', encoding='utf-8').write(expand(text))


def unpack(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == 'classes.jar' or re.match(r'libs/.*\.jar$', entry):
                with z.open(entry) as j, zipfile.ZipFile(j) as jar:
                    jar.extractall(dest)


def unpack_libraries():
    """Classes go to target/classes, those of test libraries to target/test-classes."""
    for aar in glob.glob(f'{T}/test-aars/*.aar'):
        unpack(aar, f'{T}/test-classes')
    zips, packages = [], []
    for aar in sorted(glob.glob(f'{T}/aars/*.aar')):
        unpack(aar, f'{T}/classes')
        out = f'{W}/lib/{os.path.basename(aar)[:-4]}'
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            if 'R.txt' in names and z.read('R.txt').strip() and package not in OWN_R:
                packages.append(package)
            res = [e for e in names if e.startswith('res/') and not e.endswith('/')]
            if res:
                z.extractall(out, res)
                expand_macros(f'{out}/res')
                run('aapt2', 'compile', '--dir', f'{out}/res', '-o', f'{out}.zip')
                zips.append(f'{out}.zip')
    return zips, packages


def framework_additions(android_all):
    """A package 'android' with the public resources of API 35 that API 29's framework lacks."""
    have = set(re.findall(r'resource 0x\w+ (\S+)', run('aapt2', 'dump', 'resources', FRAMEWORK)))
    classes = [n[:-6].replace('/', '.') for n in zipfile.ZipFile(android_all).namelist()
               if re.match(r'android/R\$\w+\.class$', n)]
    values = {'attr': '<attr name="{}"/>', 'style': '<style name="{}"/>', 'id': '<item type="id" name="{}"/>',
              'dimen': '<dimen name="{}">0dp</dimen>', 'color': '<color name="{}">#0000</color>',
              'drawable': '<drawable name="{}">#0000</drawable>', 'string': '<string name="{}"/>',
              'integer': '<integer name="{}">0</integer>', 'bool': '<bool name="{}">false</bool>'}
    entries, type_ids = [], {}
    for cls, body in re.findall(r'class android\.R\$(\w+) \{(.*?)\n\}', run('javap', '-constants', '-cp', android_all, *classes), re.S):
        if cls not in values:
            continue
        for name, value in re.findall(r'public static final int (\w+) = (\d+);', body):
            name = name.replace('_', '.') if cls == 'style' else name
            if f'{cls}/{name}' not in have:
                entries.append((cls, name, int(value)))
                type_ids.setdefault((int(value) >> 16) & 0xff, set()).add(cls)
    # A type id that two types claim can't be declared: leave those out.
    entries = [e for e in entries if len(type_ids[(e[2] >> 16) & 0xff]) == 1]
    res = f'{W}/android35/res/values'
    os.makedirs(res, exist_ok=True)
    with open(f'{res}/values.xml', 'w') as f:
        f.write('<resources>\n' + '\n'.join(values[t].format(n) for t, n, _ in entries) + '\n</resources>\n')
    with open(f'{res}/public.xml', 'w') as f:
        f.write('<resources>\n' + '\n'.join(f'<public type="{t}" name="{n}" id="0x{v:08x}"/>' for t, n, v in entries) + '\n</resources>\n')
    with open(f'{W}/android35/AndroidManifest.xml', 'w') as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    run('aapt2', 'compile', '--dir', f'{W}/android35/res', '-o', f'{W}/android35.zip')
    run('aapt2', 'link', '--manifest', f'{W}/android35/AndroidManifest.xml', '-o', f'{W}/android35.apk', f'{W}/android35.zip')
    return f'{W}/android35.apk'


def stable_ids():
    """Every resource named in the committed R.java files keeps the id given there."""
    with open(f'{W}/stable-ids.txt', 'w') as out:
        for path in OWN_R.values():
            for cls, body in re.findall(r'static final class (\w+) \{(.*?)\n    \}', open(path).read(), re.S):
                for name, value in re.findall(r'int (\w+) = (0x[0-9a-f]+|\d+);', body):
                    if cls == 'style':
                        name = name.replace('_', '.')
                    if cls != 'styleable':
                        out.write(f'com.pelroria.gyraline:{cls}/{name} = 0x{int(value, 0):08x}\n')


def main():
    os.makedirs(f'{W}/lib', exist_ok=True)
    zips, packages = unpack_libraries()
    android35 = framework_additions(sys.argv[1])
    stable_ids()
    run('aapt2', 'compile', '--dir', 'src/main/res', '-o', f'{W}/app.zip')
    gen = f'{T}/generated-sources/r'
    run('aapt2', 'link', '-I', FRAMEWORK, '-I', android35, '--manifest', 'src/main/AndroidManifest.xml',
        '-o', f'{W}/app.apk', '--auto-add-overlay', '--no-version-vectors', '--non-final-ids',
        '--stable-ids', f'{W}/stable-ids.txt', '--java', gen, '--extra-packages', ':'.join(packages),
        *[a for z in zips for a in ('-R', z)], f'{W}/app.zip')
    os.remove(f'{gen}/com/pelroria/gyraline/R.java')
    config = f'{T}/test-classes/com/android/tools'
    os.makedirs(config, exist_ok=True)
    with open(f'{config}/test_config.properties', 'w') as f:
        f.write(f'android_merged_manifest={os.path.abspath("src/main/AndroidManifest.xml")}\n'
                f'android_resource_apk={os.path.abspath(W + "/app.apk")}\n'
                'android_custom_package=com.pelroria.gyraline\n')


main()
