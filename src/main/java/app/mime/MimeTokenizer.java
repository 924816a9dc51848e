/*
 * Splits a MIME-style header string into tokens, one per nextToken call. The caller sets input,
 * pos, end (exclusive) and optionally quoted. Each call skips whitespace, stores the token's kind
 * in tokenType and its text in tokenValue, advances pos, and returns the kind. The kind is 2 for a
 * run of token characters, 5 at end of input, and the character code itself for '/', ';' or '='.
 * Any other special character gives 0, and tokenName turns these codes into labels.
 */
package app.mime;

public final class MimeTokenizer
{

    public int pos;
    public int tokenType;
    public String tokenValue;
    public int end;
    public boolean quoted;
    public String input;

    /**
     * Codes 0 and 1 map to "unknown" and "start". Any unlisted code, such as 3, gives "really
     * unknown".
     */
    public static String tokenName(int i)
    {
        if (i != 0)
        {
            if (i == 1)
            {
                return "start";
            } else
            if (i == 2)
            {
                return "string";
            } else
            if (i == 5)
            {
                return "EOI";
            } else
            if (i == 47)
            {
                return "'/'";
            } else
            if (i == 59)
            {
                return "';'";
            } else
            if (i == 61)
            {
                return "'='";
            } else
            {
                return "really unknown";
            }
        } else
        {
            return "unknown";
        }
    }

    /**
     * A token character is any non-control, non-whitespace char outside the separators tested
     * here, so letters, digits, '-', '+' and '.' all qualify.
     */
    public static boolean isTokenChar(char c)
    {
        return ((c != '"') &&
                (c != ',') &&
                (c != '/') &&
                (c != '(') &&
                (c != ')') &&
                (c != ':' &&
                        (c != ';') &&
                        (c != '<') &&
                        (c != '=') &&
                        (c != '>') &&
                        (c != '?') &&
                        (c != '@') &&
                        (c != '[') &&
                        (c != '\\') &&
                        (c != ']'))) &&
                (!Character.isISOControl(c)) &&
                (!Character.isWhitespace(c));
    }

    public final int nextToken()
    {
        int i = pos;
        int j = end;
        if (i >= j)
        {
            tokenType = 5;
            tokenValue = null;
        } else
        {
            // Skip leading whitespace. If only whitespace remains, the result is end of input.
            for (; pos < j && Character.isWhitespace(input.charAt(pos)); pos = pos + 1) { }
            i = pos;
            if (i >= j)
            {
                tokenType = 5;
                tokenValue = null;
            } else
            {
                char c = input.charAt(i);
                // In quoted mode, anything other than ';' or '=' starts a value that runs to the
                // next ';' or to end. This means '/', spaces and trailing whitespace all become
                // part of the value.
                if (quoted)
                {
                    if (c != ';' && c != '=')
                    {
                        // read up to the next ';' and unescape backslash sequences
                        for (i = pos; pos < j; pos = pos + 1)
                        {
                            if (input.charAt(pos) == ';')
                            break;
                        }
                        tokenType = 2;
                        String sa = input.substring(i, pos);
                        j = sa.length();
                        StringBuffer stringbuffer = new StringBuffer();
                        stringbuffer.ensureCapacity(j);
                        for (i = 0; i < j; i++)
                        {
                            c = sa.charAt(i);
                            // A backslash makes the next character literal, so the text a\"b
                            // yields a"b. A lone trailing backslash is kept as is. The ';' scan
                            // above ignores backslashes, so a ';' is never escaped.
                            if (c == '\\')
                            {
                                if (i < j - 1)
                                {
                                    i++;
                                    stringbuffer.append(sa.charAt(i));
                                } else
                                {
                                    stringbuffer.append(c);
                                }
                            } else
                            {
                                stringbuffer.append(c);
                            }
                        }

                        tokenValue = stringbuffer.toString();
                    } else
                    {
                        // A ';' or '=' comes back as its own one-character token, typed by its
                        // char code; for example ';' gives 59.
                        tokenType = c;
                        tokenValue = (new Character(c)).toString();
                        pos = pos + 1;
                    }
                } else
                if (isTokenChar(c))
                {
                    for (i = pos; pos < j && isTokenChar(input.charAt(pos)); pos = pos + 1) { }
                    tokenType = 2;
                    tokenValue = input.substring(i, pos);
                } else
                    if ((c != '/') && (c != ';') && (c != '='))
                {
                    tokenType = 0;
                    tokenValue = (new Character(c)).toString();
                    pos = pos + 1;
                } else
                {
                    // '/', ';' and '=' return their char codes 47, 59 and 61, which match the
                    // cases in tokenName.
                    i = c;
                    tokenType = i;
                    tokenValue = (new Character(c)).toString();
                    pos = pos + 1;
                }

            }
        }
        return tokenType;
    }
}
