/*
 * Maps an integer status code to a user-facing message string, using a single switch over fixed
 * cases plus a default. Most codes produce one shared base text followed by a parenthesised
 * number, while 401, 404 and 408 get their own texts and 200 gets no text.
 */
package com.aldaria.client.gprs;

/**
 * Callers must handle a null return, which happens only for status 200.
 */
public final class ErrorMessages {

    public static String getErrorMessage(int httpStatusCode) {

        // Starting from null is what makes case 200, which assigns nothing, return null.
        String errorMessage = null;

        switch (httpStatusCode) {
            case 100:
                // The int is concatenated as its decimal digits with no spaces, so this case
                // yields the base text immediately followed by "(30)". The suffix numbers run 30
                // to 70 in the order the codes appear in this switch. A slot is used up even where
                // there is no suffix, as for 200 (32), 401 (47), 404 (50) and 408 (54), and 306
                // takes no slot.
                errorMessage = "خطا در برقراری ارتباط" + "(" + 30 + ")";
                break;

            case 101:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 31 + ")";
                break;

            // Breaking without assigning leaves errorMessage at null.
            case 200: // no message
                break;

            case 201:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 33 + ")";
                break;

            case 202:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 34 + ")";
                break;

            case 203:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 35 + ")";
                break;

            case 204:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 36 + ")";
                break;

            case 205:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 37 + ")";
                break;

            case 206:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 38 + ")";
                break;

            case 300:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 39 + ")";
                break;

            case 301:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 40 + ")";
                break;

            case 302:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 41 + ")";
                break;

            case 303:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 42 + ")";
                break;

            case 304:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 43 + ")";
                break;

            case 305:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 44 + ")";
                break;

            case 307:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 45 + ")";
                break;

            case 400:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 46 + ")";
                break;

            case 401: // 401: اطلاعات مورد نظر موجود نمی باشد

                // This text has no numeric suffix, so it cannot be told apart by number from the
                // other fixed texts.
                errorMessage = "اطلاعات مورد نظر موجود نمی باشد";
                break;

            case 402:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 48 + ")";
                break;

            case 403:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 49 + ")";
                break;

            case 404://404:دستور تعریف نشده

                errorMessage = "دستور تعریف نشده";
                break;

            case 405:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 51 + ")";
                break;

            case 406:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 52 + ")";
                break;

            case 407:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 53 + ")";
                break;

            case 408://408:از فعال بودن اینترنت گوشی خود اطمینان حاصل نمایید

                errorMessage = "از فعال بودن اینترنت گوشی خود اطمینان حاصل نمایید";
                break;

            case 409:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 55 + ")";
                break;

            case 410:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 56 + ")";
                break;

            case 411:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 57 + ")";
                break;

            case 412:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 58 + ")";
                break;

            case 413:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 59 + ")";
                break;

            case 414:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 60 + ")";
                break;

            case 415:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 61 + ")";
                break;

            case 416:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 62 + ")";
                break;

            case 417:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 63 + ")";
                break;

            // Server-side codes continue the numbering: 500 gives "(64)", and each later case adds
            // one, so 503 gives "(67)" and 505 gives "(69)".
            case 500:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 64 + ")";
                break;

            case 501:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 65 + ")";
                break;

            case 502:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 66 + ")";
                break;

            case 503:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 67 + ")";
                break;

            case 504:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 68 + ")";
                break;

            case 505:
                errorMessage = "خطا در برقراری ارتباط" + "(" + 69 + ")";
                break;

            default:

                // Any code not listed falls here, including negatives, 306 and every code above
                // 505. All of them share the suffix "(70)", so the suffix alone does not reveal
                // which unlisted code arrived.
                errorMessage = "خطا در برقراری ارتباط" + "(" + 70 + ")";
                break;


        }

        return errorMessage;
    }
}
